/*
 * Builds the consent dialog's text and buttons from a mode number and passes its taps to callbacks
 * supplied by the owner. The owner sets onAgree and onReject, then calls updateContent with a mode
 * before show. initViews wires the buttons and makes the document names in the text tappable, each
 * opening its page through WebActivity.WebLauncher. Mode 2 shows the second button row, and mode 3
 * and every other value show the first row with different reject labels.
 */
package com.seldeno.aggocr.ui.splash

import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogPrivacyBinding
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.BaseDialog
import com.seldeno.lib_base.ext.applyDialogStyle
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.visible
import util.DensityUtils
import spans.SpanUtils

/**
 * Consent dialog. updateContent chooses between two button layouts, and any agree or reject button
 * dismisses the dialog before running its callback.
 * Only tvReject1 in mode 1 keeps it open and asks again (PrivacyDialogButtonClickListener).
 */
class PrivacyDialog(context: AppCompatActivity) : BaseDialog<DialogPrivacyBinding>(context, R.layout.dialog_privacy, 0) {

    /**
     * Fills tvTitle, tvContent and the button rows, so it needs the binding in place before show.
     * Each branch sets the visibility of both rows, so calling it again switches cleanly to
     * another mode.
     */
    fun updateContent(mode: Int) {
        this.mode = mode
        val appName = context.getString(R.string.app_name)
        // Only mode 1 takes privacy_dia_title1. Modes 0, 2 and 3 all take privacy_dia_title2, so
        // mode 0 pairs the default body with the second title.
        binding.tvTitle.text = String.format(context.getString(if (this.mode == 1) R.string.privacy_dia_title1 else R.string.privacy_dia_title2), appName)

        val privacyPolicyListText = context.getString(R.string.privacy_policy)
        val separator = context.getString(R.string.zh_separator)
        val userAgreementName = context.getString(R.string.user_agreement)
        val sdkInformationListText = context.getString(R.string.sdk_information_disc)
        val colorHigh = highColor
        when (this.mode) {
            // Same row as the default case, but tvReject1 shows the permission wording and the
            // body uses content text 3.
            3 -> {
                binding.butLayout1.visible()
                binding.butLayout2.gone()
                binding.tvReject1.setText(R.string.tip_privacy_policy_positive_permission)
                // Each listed substring of the formatted text is paired with its tap action. The
                // separator gets a null action, and the three document names each open their page.
                binding.tvContent.text =
                    SpanUtils.buildClickableText(
                        String.format(
                            context.getString(R.string.privacy_dia_content3),
                            privacyPolicyListText,
                            separator,
                            userAgreementName,
                            sdkInformationListText
                        ),
                        colorHigh,
                        arrayListOf<Pair<String, ((String) -> Unit)?>>(
                            privacyPolicyListText to { _: String -> openPrivacyPolicy() },
                            separator to null,
                            userAgreementName to { _: String -> openUserAgreement() },
                            sdkInformationListText to { _: String -> openSdkInformation() }
                        )
                    )
            }

            // Only this mode shows tvReject2 and tvAgree2. tvReject1 keeps whatever label an
            // earlier call gave it.
            2 -> {
                binding.butLayout1.gone()
                binding.butLayout2.visible()
                binding.tvContent.text =
                    SpanUtils.buildClickableText(
                        String.format(
                            context.getString(R.string.privacy_dia_content2),
                            privacyPolicyListText,
                            separator,
                            userAgreementName,
                            sdkInformationListText
                        ),
                        colorHigh,
                        arrayListOf<Pair<String, ((String) -> Unit)?>>(
                            privacyPolicyListText to { _: String -> openPrivacyPolicy() },
                            separator to null,
                            userAgreementName to { _: String -> openUserAgreement() },
                            sdkInformationListText to { _: String -> openSdkInformation() }
                        )
                    )
            }

            else -> {
                // Mode 1 and any unlisted value land here. Content text 1 takes the app name as
                // its first argument, so its placeholders sit one position later than in texts 2
                // and 3.
                binding.butLayout1.visible()
                binding.butLayout2.gone()
                binding.tvReject1.setText(R.string.tip_privacy_policy_positive_default)
                binding.tvContent.text =
                    SpanUtils.buildClickableText(
                        String.format(
                            context.getString(R.string.privacy_dia_content1),
                            appName,
                            privacyPolicyListText,
                            separator,
                            userAgreementName,
                            sdkInformationListText
                        ),
                        colorHigh,
                        arrayListOf<Pair<String, ((String) -> Unit)?>>(
                            privacyPolicyListText to { _: String -> openPrivacyPolicy() },
                            separator to null,
                            userAgreementName to { _: String -> openUserAgreement() },
                            sdkInformationListText to { _: String -> openSdkInformation() }
                        )
                    )
            }
        }
    }

    override fun getContentWidth(): Int {
        // A fixed 300 dp converted to pixels, for example 900 px at a density factor of 3.
        return DensityUtils.dpToPx(300)
    }

    /**
     * Resolved on first use, which is the first updateContent call.
     */
    private val highColor by lazy { ContextCompat.getColor(context, R.color.color_agreement) }
    /**
     * Holds the last value passed to updateContent, and 0 until then.
     */
    @JvmField var mode = 0
    /**
     * Called after tvReject2 dismisses the dialog. If it is null, the tap only closes the dialog.
     */
    @JvmField var onReject: (() -> Unit)? = null
    @JvmField var onAgree: (() -> Unit)? = null

    override fun initViews() {
        binding.apply {
            // LinkMovementMethod lets the clickable spans receive taps. The transparent highlight
            // stops a tapped span from being tinted.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT
            // Unlike the other three buttons, tvReject1 gets a listener object that holds the
            // dialog instead of the dismiss-then-callback lambda.
            tvReject1.setOnClickListener(PrivacyDialogButtonClickListener(this@PrivacyDialog))
            tvReject2.setOnClickListener {
                dismiss()
                onReject?.invoke()
            }
            tvAgree1.setOnClickListener {
                // Dismissing first means a callback that finishes the activity runs with the
                // dialog already closed.
                dismiss()
                onAgree?.invoke()
            }
            tvAgree2.setOnClickListener {
                dismiss()
                onAgree?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window style is reapplied on each start while activity is non-null, and the safe
        // call covers a null window.
        if (activity != null) {
            window?.applyDialogStyle()
        }
    }

    private fun openPrivacyPolicy() {
        WebActivity.WebLauncher.openPrivacyPolicy(context)
    }

    private fun openUserAgreement() {
        WebActivity.WebLauncher.openUserAgreement(context)
    }

    private fun openSdkInformation() {
        WebActivity.WebLauncher.openSdkInfo(context)
    }
}
