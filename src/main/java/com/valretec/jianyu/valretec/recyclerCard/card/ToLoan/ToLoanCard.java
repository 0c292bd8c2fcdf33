/*
 * A mutable holder for one loan form shown with item_to_loan. The form's view and the hosting
 * activity both write into the same instance, so this card is the state they share. No setter
 * checks its input: fields stay null or 0 until written, and amounts, figures and codes are kept
 * as text, never parsed here.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.ToLoan;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Loan form: the view copies name, phone, money, code and the repayment button's top into it; ToLoanActivity sets region, cycle code and the repayment figures.
 */
public class ToLoanCard extends ExtendedCard {

    private String name;
    private String num;
    private String money;
    private String code;
    /**
     * The top of the repayment button as reported by the view; it stays 0 until set.
     */
    private int position;
    private String region;
    /**
     * The cycle code set by the activity; loan_cycle below is a separate string, so writing one
     * never updates the other.
     */
    private String cycle;
    /**
     * The repayment figures are held as ready-made strings, and nothing in this class ties
     * monthly, loan and total to each other arithmetically.
     */
    private String monthly;
    private String loan;
    private String total;
    private String loan_cycle;

    public ToLoanCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_to_loan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLoan_cycle() {
        return loan_cycle;
    }

    public void setLoan_cycle(String loan_cycle) {
        this.loan_cycle = loan_cycle;
    }
}
