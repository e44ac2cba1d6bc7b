/*
 * Builds the about screen's link text and holds it, together with a fixed version label, as
 * observable values. At construction it joins the privacy-policy, "and" and terms-of-service
 * strings with spaces. It then gives each of the two link phrases a link colour and an
 * ActionLinkSpan. The span's ActionClickListener gets kind 0 for privacy and 1 for terms. Static
 * handlers in the companion object open the terms and privacy pages through the browser launcher,
 * and the lifecycle overrides have empty bodies.
 */
package com.tools.web.hi.browser.ui.about

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel

import app.common.bind.NullableLiveData
import androidx.core.content.ContextCompat as ColorRes
import app.rating.ActionClickListener
import app.rating.ActionLinkSpan
import common.BrowserLauncher as BillingResultCode

class AboutVM : BaseViewModel() {
    /**
     * A fixed label rather than one read from the installed package.
     */
    val version = NullableLiveData("v1.3.1")
    val text = NullableLiveData<CharSequence>()

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        @JvmStatic
        fun onTermsClick(context: Context, view: View) {
            openTermsService(context, view)
        }

        @JvmStatic
        fun onPrivacyClick(context: Context, view: View) {
            openPrivacyPolicy(context, view)
        }

        private fun openTermsService(context: Context, view: View) {
            BillingResultCode.openUrl(context, "https://site.example/terms-service.html", false)
        }

        private fun openPrivacyPolicy(context: Context, view: View) {
            BillingResultCode.openUrl(context, "https://site.example/privacy-policy.html", false)
        }
    }

    init {

        val context = BaseApplication.getAppContext()
        val privacy = context.getString(R.string.about_privacy_policy)
        val and = context.getString(R.string.about_and)
        val terms = context.getString(R.string.about_terms_of_service)
        // If the strings were "Privacy", "and" and "Terms", startText would be "Privacy and
        // Terms". The privacy span would then cover 0 to 7 and the terms span 12 to 17.
        val startText = "$privacy $and $terms"

        val styledText = SpannableString(startText)

        // Start indices
        val privacyStartIndex = startText.indexOf(privacy)
        // privacy opens startText, so this index is always 0.
        if (privacyStartIndex != -1) {
            val end = privacyStartIndex + privacy.length
            // Two spans cover the same range: one colours it and the other makes it tappable.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of both spans.
            styledText.setSpan(
                ForegroundColorSpan(ColorRes.getColor(context, R.color.about_link)),
                privacyStartIndex,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledText.setSpan(
                ActionLinkSpan(ActionClickListener(context, 0)),
                privacyStartIndex,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // indexOf returns the first match. If the terms string also appeared inside the privacy or
        // "and" text, this span would start at that earlier spot.
        val termStartIndex = startText.indexOf(terms)
        if (termStartIndex != -1) {
            val end = termStartIndex + terms.length
            styledText.setSpan(
                ForegroundColorSpan(ColorRes.getColor(context, R.color.about_link)),
                termStartIndex,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledText.setSpan(
                ActionLinkSpan(ActionClickListener(context, 1)),
                termStartIndex,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set once here. Nothing else in this class changes it.
        text.value = styledText
    }
}
