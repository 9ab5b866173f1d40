/*
 * Builds the user-center screen: a header that switches between a login prompt and the signed-in
 * user's name, avatar, VIP badge and VIP date, plus a fixed settings list and version text.
 * initView wires the click listeners, the settings adapter and the observers. The header is
 * redrawn only from emissions of viewModel.userData, which onResume requests through
 * refreshUserData. Login starts from loginDialog, and the header leaves login mode once a non-null
 * UserInfo arrives. The auth, login-result and logout sources each go to their own
 * UserFragmentObserver, and these differ only in their integer argument.
 */
package com.seldeno.aggocr.ui.user

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.seldeno.aggocr.R
import com.seldeno.aggocr.data.UserDataController
import com.seldeno.aggocr.databinding.FragmentUserBinding
import com.seldeno.lib_base.BaseApp
import com.seldeno.lib_base.base.BaseVMBFragment
import com.seldeno.lib_base.ext.dismissLoading
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.visible
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import log.Logger
import app.data.UserInfo
import app.analytics.EventReporter
import app.analytics.WeChatLogin
import java.text.SimpleDateFormat
import java.util.Date

class UserFragment :
    BaseVMBFragment<UserFragViewModel, FragmentUserBinding>(R.layout.fragment_user) {

    /**
     * Built lazily because getString needs the fragment attached, and the first access is in
     * initView. Each row gets an icon, a title and a distinct integer from 1 to 4.
     */
    private val settingItems by lazy {
        mutableListOf<SetConfig>().also {
            it.add(SetConfig(R.drawable.ic_feedback, getString(R.string.feedback), 1))
            it.add(
                SetConfig(
                    R.drawable.ic_privacy_policy, getString(R.string.privacy_policy_title), 2
                )
            )
            it.add(
                SetConfig(
                    R.drawable.ic_user_agreement, getString(R.string.user_agreement_title), 3
                )
            )
            it.add(
                SetConfig(R.drawable.ic_sdk_info, getString(R.string.sdk_information_title), 4)
            )
        }
    }

    private val settingAdapter by lazy {
        UserSetAdapter().apply {
            setOnItemClickListener(
                UserSetItemClickListener(
                    this@UserFragment, this
                )
            )
        }
    }

    /**
     * Lazy, so one dialog instance is reused, and the dismiss call in the userData observer
     * creates it even if it was never shown. On agree, the fragment's canonical class name is the
     * request tag; the !! holds because a top-level class always has one.
     */
    val loginDialog by lazy {
        LoginDialog(requireContext()).apply {
            onAgree = {
                val requestTag = this@UserFragment::class.java.canonicalName!!
                WeChatLogin.loginWithWeChat(requireContext(), requestTag)
            }
        }
    }

    override fun initView() {
        binding.userInfoLayout.setOnClickListener(LoginEntryClickListener(this))
        binding.vipBannerLayout.setOnClickListener(VipBannerClickListener(this))

        binding.settingList.adapter = settingAdapter
        settingAdapter.setList(settingItems)
        binding.versionText.text = String.format(getString(R.string.version_name), "1.0.0")

        LiveEventBus.get<Any?>("event_wx_auth").observe(this, UserFragmentObserver(this, 0))

        // Runs on every emission, including each one from a resume refresh. dismissLoading comes
        // first, so any loading indicator closes whether the user is null or not.
        viewModel.userData.observe(this) { userInfo: UserInfo? ->
            Logger.log(TAG, "userData: $userInfo")

            dismissLoading()

            // A null UserInfo means signed out: the login entry and arrow show, the name, VIP
            // badge and date hide, and the avatar goes back to the default image.
            if (userInfo == null) {
                binding.run {
                    userVipScale.gone()
                    userLoginRegister.visible()
                    userLoginRegisterArrow.visible()
                    userName.gone()
                    userVipDate.gone()
                    vipBannerTitle.setText(R.string.login_now)
                    // 设置默认图片
                    userHeadImage.setImageResource(R.drawable.ic_default_avatar)
                }
            } else {
                loginDialog.dismiss()

                // 隐藏登录注册入口
                binding.userLoginRegister.gone()
                binding.userLoginRegisterArrow.gone()
                binding.userName.visible()
                binding.userVipDate.visible()

                // The !! relies on the LiveData value still being the non-null userInfo just
                // delivered to this observer.
                if (viewModel.userData.value!!.isVip) {// 判断是否是会员
                    binding.userVipScale.visible()
                    // 是会员
                    binding.vipBannerTitle.setText(R.string.vip_valid)
                    // 设置文字颜色
                    binding.userName.setTextColor(Color.parseColor("#BD8623"))
                } else {// 非会员
                    binding.userVipScale.gone()
                    // 会员状态为1或会员未到期
                    val userSession = UserDataController.currentUser
                    // The banner reads the session from UserDataController, not the observed
                    // UserInfo. A non-VIP user still gets vip_valid when vipStatus is 1 or the
                    // expiry is still ahead. vipExpireTime is in seconds and is multiplied by 1000
                    // before it is compared with currentTimeMillis, so 1,700 s becomes 1,700,000
                    // ms.
                    val isVip = userSession != null && userSession.vipStatus == 1
                    val isNotExpired =
                        userSession?.vipExpireTime != null && userSession.vipExpireTime!! * 1000 > System.currentTimeMillis()
                    val isVipValid = isVip || isNotExpired

                    if (isVipValid) {
                        binding.vipBannerTitle.setText(R.string.vip_valid)
                    } else {
                        binding.vipBannerTitle.setText(R.string.login_now)
                    }
                    // 设置文字颜色
                    binding.userName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.appColor_primary
                        )
                    )
                }
                binding.userName.text = viewModel.userData.value?.nickname

                // 设置日期
                binding.userVipDate.text = if (viewModel.userData.value == null) {
                    ""
                } else if (viewModel.userData.value!!.isVip) {
                    // VIP users get vip_valid_date with the expiry formatted as yyyy/MM/dd, which
                    // needs a non-null vipExpireTime. Non-VIP users with a null or 0 expiry get
                    // the fixed prompt, and all others get vip_expired_date.
                    val millTimestamp =
                        viewModel.userData.value?.vipExpireTime?.times(1000)
                    val formattedDate =
                        SimpleDateFormat("yyyy/MM/dd").format(Date(millTimestamp!!))
                    BaseApp.appContext.resources.getString(R.string.vip_valid_date, formattedDate)
                } else {

                    // 判断过期时间是否为0
                    if (viewModel.userData.value?.vipExpireTime == null || viewModel.userData.value?.vipExpireTime == 0L) {
                        // 非会员，请开通会员解锁权益
                        "您还不是会员，请开通会员解锁权益"

                    } else {
                        // 显示会员到期时间
                        val millTimestamp =
                            viewModel.userData.value?.vipExpireTime!! * 1000
                        val formattedDate =
                            SimpleDateFormat("yyyy/MM/dd").format(Date(millTimestamp))
                        BaseApp.appContext.resources.getString(R.string.vip_expired_date, formattedDate)

                    }
                }
                // Glide loads the avatar with a circle crop and shows the lib_base default image
                // while it loads.
                viewModel.userData.value?.let {
                    Glide.with(requireContext()).load(it.profilePhoto)
                        .placeholder(com.seldeno.lib_base.R.drawable.ic_default_img)
                        .circleCrop()
                        .into(binding.userHeadImage)
                }
            }
        }

        viewModel.loginResult.observe(this, UserFragmentObserver(this, 1))

        LiveEventBus.get<Any?>("event_user_logout").observe(this, UserFragmentObserver(this, 2))
    }

    /**
     * The header is drawn only from userData emissions, so this refresh is what updates it each
     * time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // 更新用户数据
        viewModel.refreshUserData()
    }

    // 设置 Fragment 可见性变化回调
    override fun onVisibilityChanged(isVisible: Boolean) {
        // Reports the page-show event only when visible and EventReporter.appContext is set.
        if (isVisible && EventReporter.appContext != null) {
            MobclickAgent.onEvent(EventReporter.appContext!!, "aiqnsmw_grzx_show")
        }
    }


}
