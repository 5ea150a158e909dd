/*
 * Shows a modal dialog that fills a fixed layout with one skill's name, description and icon, and
 * closes when its cancel button is tapped. The constructor inflates the layout and caches the
 * views, so any show overload can be called right after construction. Only show(Skill) writes data
 * into those views before displaying the dialog. A back press first notifies the optional listener
 * and then lets the base dialog handle it.
 */
package com.cynonex.gwais.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.common.Skill;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.ImageUtils;

public class ShowSkillInfoDialog extends Dialog {
    private static final String TAG = "ShowSkillInfoDialog";
    private Button mCancel = null;
    private TextView mSkillDescription = null;
    private TextView mSkillName = null;
    private ImageView mSkillIcon = null;

    private OnBackPressedListener mBackPressedListener;

    public interface OnBackPressedListener {
        public void onDialogBackPressed();
    }

    public ShowSkillInfoDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        init(context);
    }

    public ShowSkillInfoDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startLoadingAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLoadingAnimation();
    }

    @Override
    public void onBackPressed() {
        if (mBackPressedListener != null) {
            mBackPressedListener.onDialogBackPressed();
        }
        // The listener runs before super, which cancels the dialog, so the listener still sees the
        // dialog showing.
        super.onBackPressed();
    }

    /**
     * Both constructors call this before any show call. The views found here are reused by
     * show(Skill), so the layout must contain the cancel, skill_description, skill_name and skill
     * ids.
     */
    private void init(Context context) {
        getWindow().setContentView(R.layout.dialog_skill_info);
        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListener);
        mSkillDescription = (TextView) findViewById(R.id.skill_description);
        // A scrolling movement method lets a description longer than its view be scrolled by
        // touch.
        mSkillDescription.setMovementMethod(new ScrollingMovementMethod());
        mSkillName = (TextView) findViewById(R.id.skill_name);
        mSkillIcon = (ImageView) findViewById(R.id.skill);
    }

    public void show(String title) {
        show();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.cancel) {
                dismiss();
            }
        }
    };

    private void startLoadingAnimation() {
    }

    private void stopLoadingAnimation() {
    }

    public void show(Skill skill) {
        mSkillDescription.setText(skill.getSkillDesc());
        mSkillName.setText(skill.getSkillName());
        // The text fields are set before show() makes the dialog visible, and ImageUtils loads the
        // icon from the skill's icon reference into the cached image view.
        ImageUtils.getInstance().displayNetImage(mSkillIcon, skill.getSkillIcon());
        show();
    }

    public void show(int title) {
        // getText resolves the string resource id; if it yields null, the dialog falls back to the
        // plain show().
        CharSequence titleCs = getContext().getText(title);
        if (titleCs != null) {
            show(titleCs.toString());
        } else {
            show();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        mBackPressedListener = listener;
    }
}
