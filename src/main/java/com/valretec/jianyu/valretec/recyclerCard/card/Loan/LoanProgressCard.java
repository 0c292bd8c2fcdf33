/*
 * A loan progress card that holds one MyLoadBean.StepBean and a need-view flag read through
 * isNeedView, and names its layout through getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Loan;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.MyLoadBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class LoanProgressCard extends ExtendedCard {

    public LoanProgressCard(Context context) {
        super(context);
    }

    private MyLoadBean.StepBean stepBean;

    public MyLoadBean.StepBean getStepBean() {
        return stepBean;
    }

    public void setStepBean(MyLoadBean.StepBean stepBean) {
        this.stepBean = stepBean;
    }

    /**
     * Unlike an unset boolean, this starts true, so the view counts as needed until
     * setNeedView(false) is called.
     */
    private boolean isNeedView = true;

    public boolean isNeedView() {
        return isNeedView;
    }

    public void setNeedView(boolean needView) {
        isNeedView = needView;
    }

    @Override
    public int getLayout() {
        return R.layout.card_loan_progress;
    }
}
