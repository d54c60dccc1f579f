/*
 * Robolectric tests of the person info screen, reached from MainActivity's user info button and
 * run against the ServerTest test server. They edit basic info, add and delete certificates, add
 * family members, reject a work period that ends before it starts, pick addresses with the online
 * and offline region pickers, and change the phone number with a verification code. Row clicks go
 * through open, dialogs through confirm, dates through pickDate, and wheel pickers by setting the
 * wheel index. Region pickers need regionShown to lay out the popup before an entry can be found.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.OffLineAddressSelect;
import cn.com.daltator.sfa.module.hr.personinfo.PersonInfoActivity;
import cn.com.daltator.sfa.ui.selectordialog.SimpleWheelView;
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest extends ServerTest {

    private static void shows(Activity activity, String... texts) throws InterruptedException {
        // Waits only for the last text, then checks that each given text is shown, so the text
        // that loads last should be passed at the end.
        waitFor(() -> find(activity, texts[texts.length - 1]) != null);
        for (String text : texts) assertNotNull(text, find(activity, text));
    }

    /** Logs in, opens the side menu's user info and returns the person info screen. */
    private PersonInfoActivity openPersonInfo() throws InterruptedException {
        loggedIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), next.getComponent().getClassName());
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class, next).setup().get();
        // The screen title and the logged-in account number mark the loaded screen.
        shows(activity, "个人信息", "13800000001");
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void open(Activity activity, int row) throws InterruptedException {
        // The click target is the row's inner layout_main, not the row view itself; idling lets
        // the opened page or dialog appear.
        activity.findViewById(row).findViewById(R.id.layout_main).performClick();
        idle();
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        shows(activity, text);
        // Waits for the text to be shown before clicking the view that shows it.
        find(activity, text).performClick();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Goes ahead through the view with id negativeButton in the newest dialog; these save and
        // delete dialogs proceed on that button.
        dialog.findViewById(cn.com.daltator.lib_widget.R.id.negativeButton).performClick();
    }

    @Test
    public void basicInfoIsShownAndAnEditIsReadBack() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_base_info);
        shows(activity, "基本信息", "本科", "汉族", "广东省广州市", "175");

        tap(activity, "编辑");
        shows(activity, "保存");
        ((EditText) activity.findViewById(R.id.bctv_height).findViewById(R.id.et_content)).setText("180");
        open(activity, R.id.bctv_nation);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleOptionSelectDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SimpleWheelView) picker.findViewById(R.id.wheel)).setValue(1);
        picker.findViewById(R.id.btn_ok).performClick();
        tap(activity, "保存");
        confirm();
        waitFor(() -> find(activity, "编辑") != null);

        // Read back after saving: the edited height and nation, plus the unchanged education.
        shows(activity, "基本信息", "回族", "180", "本科");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field).findViewById(R.id.et_content)).setText(text);
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day) throws InterruptedException {
        open(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so (2020, 5, 1) is shown as 2020-06-01.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aCertificateIsAddedAndAnotherDeleted() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_certificate);
        shows(activity, "证书", "C1驾驶证");

        tap(activity, "添加");
        shows(activity, "添加证书");
        type(activity, R.id.bftv_credentials_name, "会计证");
        open(activity, R.id.bfav_credentials_type);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleOptionSelectDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SimpleWheelView) picker.findViewById(R.id.wheel)).setValue(0);
        picker.findViewById(R.id.btn_ok).performClick();
        pickDate(activity, R.id.bfav_credentials_date, 2020, 5, 1);
        tap(activity, "保存");
        confirm();
        waitFor(() -> find(activity, "添加") != null && find(activity, "会计证") != null);
        shows(activity, "C1驾驶证", "职业资格证书", "2020-06-01", "会计证");

        ((View) find(activity, "C1驾驶证").getParent()).findViewById(R.id.tv_credentials_edit).performClick();
        confirm();
        waitFor(() -> find(activity, "C1驾驶证") == null);
        assertNull(find(activity, "C1驾驶证"));
        assertNotNull(find(activity, "会计证"));
    }

    @Test
    public void workExperienceEndingBeforeItStartsIsRefused() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_work_experience);
        shows(activity, "工作经历", "广州某商贸公司");

        tap(activity, "添加");
        shows(activity, "添加工作经历");
        pickDate(activity, R.id.bfav_work_experience_start_time, 2020, 5, 1);
        // The end date, 2019-06-01, is before the start date, 2020-06-01.
        pickDate(activity, R.id.bfav_work_experience_end_time, 2019, 5, 1);
        type(activity, R.id.bftv_work_experience_workplace, "深圳某公司");
        type(activity, R.id.bftv_work_experience_position, "主管");
        type(activity, R.id.bftv_work_experience_reason, "搬家");
        tap(activity, "保存");
        confirm();

        idle();
        // The save is refused with a toast and the add form stays open.
        assertEquals("结束日期必须大于开始日期！", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(activity, "添加工作经历"));
    }

    /** Lays out the open region picker until the level's page shows the entry with this name. */
    private static TextView regionShown(PopupWindow popup, int level, String name) throws InterruptedException {
        View root = popup.getContentView();
        waitFor(() -> {
            // The popup content is measured and laid out at a fixed 1080x1920 on each poll, so the
            // ViewPager pages get positions that shownIn can compare.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return ((ViewPager) root.findViewById(R.id.vp)).getCurrentItem() == level && shownIn(root, name) != null;
        });
        return shownIn(root, name);
    }

    private static void pickRegion(PopupWindow popup, int level, String name) throws InterruptedException {
        ((View) regionShown(popup, level, name).getParent()).performClick();
        idle();
    }

    /** The entry with this name on the picker's current page. */
    private static TextView shownIn(View root, String text) {
        ViewPager pager = root.findViewById(R.id.vp);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only entry names count; other views showing the same text are skipped.
            if (view.getId() != R.id.tv_item_name) continue;
            View page = view;
            while (page.getParent() != pager) page = (View) page.getParent();
            // Pages sit side by side one pager width apart, so a page at left 2160 in a 1080-wide
            // pager is page 2; only entries on the current page count.
            if (page.getLeft() / pager.getWidth() == pager.getCurrentItem()) return (TextView) view;
        }
        return null;
    }

    @Test
    public void aProvinceCityAndCountyArePickedForAnAddress() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_tx_address);
        shows(activity, "地址", "天河路1号");
        tap(activity, "编辑");
        shows(activity, "保存");

        open(activity, R.id.field_address);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The picker opens on level 2 at the saved county, 天河区.
        assertNotNull(regionShown(popup, 2, "天河区"));
        ((ViewGroup) popup.getContentView().findViewById(R.id.ll_content)).getChildAt(0).performClick();
        pickRegion(popup, 0, "北京市");
        pickRegion(popup, 1, "北京市");
        pickRegion(popup, 2, "朝阳区");
        // Province, city and county names are joined without separators.
        shows(activity, "北京市北京市朝阳区");

        tap(activity, "保存");
        confirm();
        waitFor(() -> find(activity, "编辑") != null);
        shows(activity, "地址", "北京市北京市朝阳区");
    }

    @Test
    public void theOfflinePickerPicksFromTheShippedRegions() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        StringBuilder picked = new StringBuilder();
        // The listener appends the display names of the chosen province, city and county, in that
        // order.
        OffLineAddressSelect.newInstance(activity, null, null, null, (province, city, county) -> picked
                .append(province.getDisplayName()).append(city.getDisplayName()).append(county.getDisplayName()))
                .show(activity.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickRegion(popup, 0, "广东省");
        pickRegion(popup, 1, "深圳市");
        pickRegion(popup, 2, "南山区");
        assertEquals("广东省深圳市南山区", picked.toString());
    }

    @Test
    public void aFamilyMemberIsAddedAndReadBack() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_family);
        shows(activity, "家庭成员", "李秀英", "母亲");

        tap(activity, "添加");
        shows(activity, "添加家庭成员");
        type(activity, R.id.layout_sur_name, "张");
        type(activity, R.id.layout_name, "小明");
        open(activity, R.id.layout_relationship);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleOptionSelectDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SimpleWheelView) picker.findViewById(R.id.wheel)).setValue(3);
        picker.findViewById(R.id.btn_ok).performClick();
        pickDate(activity, R.id.layout_birthday, 2015, 2, 8);
        tap(activity, "保存");
        confirm();

        // The new member is listed with surname and name joined as 张小明, and the birthday picked as
        // (2015, 2, 8) shows as 2015-03-08.
        shows(activity, "家庭成员", "李秀英", "子女", "2015-03-08", "张小明");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMalformedPhoneNumberGetsNoCodeAndAWellFormedOneIsChanged() throws Exception {
        PersonInfoActivity activity = openPersonInfo();
        open(activity, R.id.bfav_phone);
        shows(activity, "修改手机号码", "获取验证码");

        EditText phone = activity.findViewById(R.id.bctv_phone);
        // Seven digits are rejected before any request is sent: a toast appears and the server
        // records no code.
        phone.setText("1380000");
        tap(activity, "获取验证码");
        idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.verifyCodeOf("1380000"));

        phone.setText("13600000009");
        tap(activity, "获取验证码");
        // The test server records a code per number; the test types it back into the verify field.
        waitFor(() -> server.verifyCodeOf("13600000009") != null);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.bfbv_verify, server.verifyCodeOf("13600000009"));
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting returns to the person info screen with a success toast.
        shows(activity, "个人信息");
        assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
