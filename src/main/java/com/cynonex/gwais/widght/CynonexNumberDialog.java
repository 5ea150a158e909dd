/*
 * Dialog fragment showing a number and a reason, with a single cancel button that dismisses it;
 * the two texts come from fields set before the view is built.
 */
package com.cynonex.gwais.widght;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynonex.gwais.R;

/**
 * @function 显示编号和原因的Dialog
 */
public class CynonexNumberDialog  extends  DialogFragment{


  private Button mCancel=null;
  public String reseaon;
  public String num;
  private TextView mNum;
  private TextView mReseaon;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must run before the dialog is created, which is why it sits in onCreate.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.cynonex_dialog_service,container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    mCancel=(Button) view.findViewById(R.id.cancel);
    mCancel.setOnClickListener(mOnClickListener);
    mNum=(TextView)view.findViewById(R.id.sn_num);
    mReseaon=(TextView)view.findViewById(R.id.reseaon);
    // The texts are copied once when the view is created; setNum or setReseaon called after that
    // does not change what is shown.
    mNum.setText(num);
    mReseaon.setText(reseaon);



  }


  private View.OnClickListener mOnClickListener=new View.OnClickListener() {
    @Override public void onClick(View v) {

      switch (v.getId()){
        case R.id.cancel:
          dismiss();
          break;
      }

    }
  };

  public void setNum(String num) {
    this.num = num;
  }

  public void setReseaon(String reseaon) {
    this.reseaon = reseaon;
  }
}
