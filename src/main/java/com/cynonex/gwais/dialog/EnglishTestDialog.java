package com.cynonex.gwais.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cynonex.gwais.R;

/**
 * Shows a result of zero to three stars plus a matching bottom picture. setLevel chooses which
 * stars are selected and which picture is shown, invisableImage hides them all, and disply shows
 * the dialog and then reveals the first, second and third star and the picture one after another.
 * init must have run before any of these, since they use the views it looks up.
 */
public class EnglishTestDialog extends Dialog {

    private View mView;

    private Context mContext;

    private Button mFirstStar;

    private Button mSecondStar;

    private Button mThirdStar;

    private ImageView mBottomImage;

    public EnglishTestDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EnglishTestDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * Unlike the other two constructors, this one neither stores the context nor calls init, so
     * the view fields stay null.
     */
    protected EnglishTestDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Inflates the layout with no parent, makes it the dialog's content, and keeps the three star
     * buttons and the picture for later calls.
     */
    private void init() {
        mView = View.inflate(mContext, R.layout.english_dialog_done, null);
        setContentView(mView);
        mFirstStar = mView.findViewById(R.id.first_star);
        mSecondStar = mView.findViewById(R.id.second_star);
        mThirdStar = mView.findViewById(R.id.third_star);
        mBottomImage = mView.findViewById(R.id.bottom_imge);
    }


    /**
     * Each step schedules the next from inside its own run, so they happen 200 ms apart: first
     * star at about 200 ms, second at 400, third at 600, picture at 800. The views must already be
     * hidden, for example by invisableImage, for the reveal to be seen.
     */
    public void disply(){
        show();
        delayDisplay(new Runnable() {
            @Override
            public void run() {
                mFirstStar.setVisibility(View.VISIBLE);
                delayDisplay(new Runnable() {
                    @Override
                    public void run() {
                        mSecondStar.setVisibility(View.VISIBLE);
                        delayDisplay(new Runnable() {
                            @Override
                            public void run() {
                                mThirdStar.setVisibility(View.VISIBLE);
                                delayDisplay(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBottomImage.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Stars fill from the left, each level selecting one more button. A value outside 0 to 3
     * matches no case and leaves the previous selection and picture in place.
     */
    public void setLevel(int level){
        switch (level){
            case 0 :
                mFirstStar.setSelected(false);
                mSecondStar.setSelected(false);
                mThirdStar.setSelected(false);
                mBottomImage.setImageResource(R.drawable.zero_star);
                break;
            case 1 :
                mFirstStar.setSelected(true);
                mSecondStar.setSelected(false);
                mThirdStar.setSelected(false);
                mBottomImage.setImageResource(R.drawable.first_star);
                break;
            case 2 :
                mFirstStar.setSelected(true);
                mSecondStar.setSelected(true);
                mThirdStar.setSelected(false);
                mBottomImage.setImageResource(R.drawable.second_star);
                break;
            case 3 :
                mFirstStar.setSelected(true);
                mSecondStar.setSelected(true);
                mThirdStar.setSelected(true);
                mBottomImage.setImageResource(R.drawable.third_star);
                break;

        }
    }


    public void invisableImage(){
        mFirstStar.setVisibility(View.INVISIBLE);
        mSecondStar.setVisibility(View.INVISIBLE);
        mThirdStar.setVisibility(View.INVISIBLE);
        mBottomImage.setVisibility(View.INVISIBLE);
    }



    /**
     * Posting through mView runs the action on that view's UI thread after 200 ms.
     */
    public void delayDisplay(Runnable action){
        mView.postDelayed(action,200);
    }

}
