/*
 * Robolectric tests of the decoration loan: LoanActivity's intro, the ToLoanActivity form with its
 * repayment calculator, and MyLoanActivity's progress view, run on a 480dp by 2400dp screen
 * against TestBackend. repay fills the amount and cycle, presses the calculation button and
 * returns the monthly and total texts joined by a space. card climbs from a step's title to the
 * ancestor holding its time row. Backend rows fetched with TestBackend.row show what the form
 * sent.
 */
package com.valretec.jianyu.valretec.jobs;

import static org.junit.Assert.assertEquals;
import static com.valretec.jianyu.valretec.TestUi.*;
import static com.valretec.jianyu.valretec.TestBackend.row;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.LoanActivity;
import com.valretec.jianyu.valretec.Activity.MyLoanActivity;
import com.valretec.jianyu.valretec.Activity.ToLoanActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The decoration loan: J55–J57 and the repayment rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class LoanJobsTest {

	@Before
	public void setUp() {
		TestBackend.start();
	}

	/** J55: the intro and its apply button. */
	@Test
	public void readAboutTheLoan() {
		LoanActivity a = Robolectric.buildActivity(LoanActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		TestUi.waitForText(root, "额度高、审批快、分期还款，让装修无压力。");
		click(root, "立即申请");
		assertEquals(ToLoanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** J56: SMS code, region, repayment for 12 months, then the application reaches hd/loan-apply. */
	@Test
	public void applyForLoan() {
		ToLoanActivity a = Robolectric.buildActivity(ToLoanActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		type(root, R.id.editText_name, "王小明");
		// Ten digits, so the code button must refuse it with a toast. The eleven-digit number
		// typed next gets the SMS.
		type(root, R.id.editText_num, "1371234567");
		root.findViewById(R.id.button_code).performClick();
		assertEquals("请输入正确的手机号码.", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_num, "14712345678");
		root.findViewById(R.id.button_code).performClick();
		TestUi.waitFor(() -> "短信已发送！".equals(ShadowToast.getTextOfLatestToast()));
		root.findViewById(R.id.linearlayout_region).performClick();
		// The region picker opens one list after another. Items 0, 2 and 3 are taken in turn, and
		// the three choices end up joined in one text.
		for (int item : new int[]{0, 2, 3}) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			TestUi.waitFor(() -> true);
		}
		TestUi.waitForText(root, "广东省 深圳市 南山区");
		// For 100000 over 12 months the form shows 8549.30 a month and 102591.55 in all, roughly
		// twelve times the monthly figure.
		assertEquals("8549.30元 102591.55元", repay(root, "100000", "12期（1年）"));
		// The code typed is the one TestBackend holds for this mobile, so the apply request passes
		// its check.
		type(root, R.id.editText_code, TestBackend.code("14712345678"));
		root.findViewById(R.id.button_apply).performClick();
		TestUi.waitFor(() -> "申请已提交，请等待审核！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
		JSONObject loan = row("loans", "mobile", "14712345678");
		// A new application is stored with step "1", together with the name and the region text
		// shown on the form.
		assertEquals("王小明 广东省 深圳市 南山区 1", loan.getString("name") + " " + loan.getString("area") + " " + loan.getString("step"));
		// Both spellings of the endpoint are checked: the set of schemes seen for each must be
		// https alone.
		assertEquals(Collections.singleton("https"), TestUi.schemes("loan_apply"));
		assertEquals(Collections.singleton("https"), TestUi.schemes("loan-apply"));
	}

	/** Rule: equal monthly instalments at 4.75% a year; a longer cycle pays less a month and more in all. */
	@Test
	public void monthlyPaymentForTwoCycles() {
		View root = Robolectric.buildActivity(ToLoanActivity.class).setup().get().getWindow().getDecorView();
		// Over 6 months, 100000 costs 16898.33 a month and 101389.98 in all. Over 36 months it
		// costs 2985.88 a month but 107491.61 in all, matching the rule above.
		assertEquals("16898.33元 101389.98元", repay(root, "100000", "6期（6个月）"));
		assertEquals("2985.88元 107491.61元", repay(root, "100000", "36期（3年）"));
		// The cycle label keeps the last choice, shown in its short form.
		assertEquals("36期", ((TextView) root.findViewById(R.id.textVIew_loan_cycle)).getText().toString());
	}

	/** J57: no application → the "not applied" card leads to the form; an application → its steps. */
	@Test
	public void checkLoanProgress() {
		// This user has no application. The card's button must open the form and finish the
		// progress screen.
		login("13800138000");
		MyLoanActivity none = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
		TestUi.waitForText(none.getWindow().getDecorView(), "您还没有申请装修贷");
		click(none.getWindow().getDecorView(), "立即申请");
		assertEquals(ToLoanActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
		assertTrue(none.isFinishing());

		// This user has an application, so the progress steps are listed, the earlier ones with
		// dates.
		login("13800138001");
		MyLoanActivity mine = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
		View root = mine.getWindow().getDecorView();
		TestUi.waitForText(root, "放款");
		List<String> texts = TestUi.texts(root);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("申请进度", "提交申请", "2017-06-01", "资料审核", "2017-06-03", "银行审批")));
		// The step titled "放款" has its time row GONE, unlike the dated steps before it.
		assertEquals(View.GONE, card(root, "放款").findViewById(R.id.linearlayout_time).getVisibility());
	}

	// ---- helpers

	/** Types the amount, picks the cycle, clicks "计算还款"; answers the monthly payment and the total shown. */
	private static String repay(View root, String money, String cycle) {
		type(root, R.id.editext_money, money);
		root.findViewById(R.id.textView_cycle).performClick();
		// The cycle picker is the latest dialog. It is awaited until showing before the option
		// text is clicked.
		Dialog d = ShadowDialog.getLatestDialog();
		TestUi.waitFor(d::isShowing);
		click(d.getWindow().getDecorView(), cycle);
		root.findViewById(R.id.button_repayment).performClick();
		TestUi.waitFor(() -> true);
		// Reads both texts after the calculation, monthly first.
		return ((TextView) root.findViewById(R.id.textView_monthly)).getText() + " " + ((TextView) root.findViewById(R.id.textView_total)).getText();
	}

	private static View card(View root, String title) {
		// Climbs from the title text through its parents until one contains linearlayout_time;
		// that ancestor is taken as the step's card.
		View card = text(root, title);
		while (card.findViewById(R.id.linearlayout_time) == null) card = (View) card.getParent();
		return card;
	}
}
