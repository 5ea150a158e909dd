/*
 * Shows a title-less dialog whose text comes from an HTML string resource, and whose single button
 * closes it. Every link in that HTML is rewired so that tapping it places a phone call instead of
 * opening the link's URL.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;

public class CleanDataDialog extends DialogFragment
{
    /**
     * Used only by the select button; closing the dialog is the whole action.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            dismiss();
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.dialog_fragment_clean_data, container, false);
        initView(mView);
        return mView;
    }
    
    /**
     * Swaps one URLSpan for a ClickableSpan over the same start, end and flags, so the link keeps
     * its place in the text but a tap starts a call. The URLSpan must be removed afterwards, or
     * both spans would handle the same tap and the original URL would open as well.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
            final URLSpan urlSpan)
    {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // 点击链接时拨打客服电话
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            public void onClick(View view)
            {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; the number is
                // fixed, and the link's own URL is ignored.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
    
    private CharSequence getClickableHtml(String html)
    {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // The builder is a copy of the parsed HTML, so this range covers the whole text; with no
        // links the array is empty and the text is returned unchanged.
        URLSpan[] urls =
            clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls)
        {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }
    
    private void initView(View v)
    {
        RelativeLayout mClean = (RelativeLayout)v.findViewById(R.id.select);
        mClean.setOnClickListener(mOnClickListener);
        TextView content = (TextView)v.findViewById(R.id.content);
        content.setText(getClickableHtml(getActivity().getResources().getString(
            R.string.clean_data_tips)));
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // rewired links would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
}
