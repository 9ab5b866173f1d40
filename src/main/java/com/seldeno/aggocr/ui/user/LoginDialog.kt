/*
 * Shows a fixed-width login dialog with a close button, a WeChat login button and a consent row
 * whose text contains two tappable links. The links are built from localized strings and open the
 * privacy policy or user agreement in a web page. The login button's click handling is delegated
 * to PrivacyCheckClickListener, which receives this dialog. refresh() unchecks the consent box.
 */
package com.seldeno.aggocr.ui.user

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogLoginBinding
import com.seldeno.aggocr.ui.web.WebActivity
import com.seldeno.aggocr.widget.dialog.BaseDialog
import util.DensityUtils
import spans.SpanUtils

class LoginDialog(context: Context) : BaseDialog<DialogLoginBinding>(context, R.layout.dialog_login, 0) {



    /**
     * Optional callback; it stays null unless the owner assigns it.
     */
    var onAgree: (() -> Unit)? = null

    override fun getContentWidth(): Int {
        return DensityUtils.dpToPx(300)
    }

    /**
     * Lazy, so the highlight color is resolved from the context once, on first use in initViews.
     */
    private val highColor: Int by lazy {
        ContextCompat.getColor(context, R.color.e5aa18)
    }

    override fun initViews() {
        val privacy = context.getString(R.string.privacy_policy)
        val agreement = context.getString(R.string.user_agreement)
        // Without LinkMovementMethod the clickable spans would not receive taps, and the
        // transparent highlight stops a colored block showing on a tapped link.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = Color.TRANSPARENT
        // The format string takes the privacy text first and the agreement text second, and each
        // pair maps a link's text to its click action, which ignores the string it receives.
        binding.privacyText.text = SpanUtils.buildLinkText(
            String.format(context.getString(R.string.login_privacy_content), privacy, agreement),
            highColor,
            arrayListOf(
                privacy to { _: String -> WebActivity.WebLauncher.openPrivacyPolicy(context) },
                agreement to { _: String -> WebActivity.WebLauncher.openUserAgreement(context) })
        )
        // 关闭按钮
        binding.closeBut.setOnClickListener {
            dismiss()
        }

        // 微信登录按钮
        binding.wechatLogin.setOnClickListener(PrivacyCheckClickListener(this))

        // 用户协议勾选
        binding.checkBoxLay.setOnClickListener {
            // Tapping anywhere on the row flips the box, not only the box itself.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
    }

    override fun refresh() {
        // Each refresh clears consent, so the user must tick it again.
        binding.checkBox.isChecked = false
    }


}
