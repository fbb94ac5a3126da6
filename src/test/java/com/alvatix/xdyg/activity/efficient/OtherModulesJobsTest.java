/*
 * Covers several small modules, each reached by building one activity under a given account and
 * following the intents it starts. Results travel back through receiveResult, mirroring how each
 * screen returns data to its caller. The standard goods test adds, edits and deletes items,
 * checking each change in the stub server's store and on screen. The request tests build JSON
 * extras by hand to feed the approval and confirm screens, then check the request rows saved. The
 * suggestion test checks the order of its input checks. The indicator test checks date and
 * department picking.
 */
package com.alvatix.xdyg.activity.efficient;

import static com.alvatix.xdyg.activity.efficient.Ui.await;
import static com.alvatix.xdyg.activity.efficient.Ui.row;
import static com.alvatix.xdyg.activity.efficient.Ui.screen;
import static com.alvatix.xdyg.activity.efficient.Ui.shows;
import static com.alvatix.xdyg.activity.efficient.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** Standard goods, goods and identification requests, suggestions, the indicator library. */
@RunWith(RobolectricTestRunner.class)
public class OtherModulesJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs in before building, so the activity is created under that account.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i, String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Waits until an intent has been queued, peeking so nothing is consumed, then takes it.
     */
    private static Intent started(Activity a) throws Exception {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks the started intent targets the expected class before building it, so a wrong screen
     * fails here and not in a later cast.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> c) throws Exception {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Casting to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void standardGoodsAddEditDelete() throws Exception {
        StandarGoodListActivity lists = open(StandarGoodListActivity.class, new Intent(), TestServer.ADMIN);
        tap(row(await(lists, "急救车物品清单")));
        Intent toDetail = started(lists);
        StandardGoodDetailsActivity d = Robolectric.buildActivity(StandardGoodDetailsActivity.class, toDetail).setup().get();
        await(d, "肾上腺素注射液");
        await(d, "简易呼吸器");
        // lay_r is visible to the admin account and opens the add screen.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lay_r).getVisibility());

        tap(d.findViewById(R.id.lay_r));
        Intent toAdd = started(d);
        AddStandardGood add = Robolectric.buildActivity(AddStandardGood.class, toAdd).setup().get();
        type(add, R.id.et_name, "除颤仪");
        type(add, R.id.et_function, "抢救用药");
        type(add, R.id.et_location, "第二层");
        tap(add.findViewById(R.id.tv_keep));
        // Saving without a frequency is refused with 请完善信息.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.ll_frequency));
        PopupWindow rates = Ui.popup();
        tap(rates.getContentView().findViewById(R.id.tv_2));
        tap(rates.getContentView().findViewById(R.id.ll_cancel));
        // Picking tv_2 in the popup shows the rate as 中 and saves it as "2".
        assertEquals("中", text(add.getWindow().getDecorView(), R.id.tv_rate));
        tap(add.findViewById(R.id.tv_keep));
        // A quantity of 0 is refused.
        assertEquals("新增物品数量不能为0", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.iv_jia));
        tap(add.findViewById(R.id.iv_jia));
        tap(add.findViewById(R.id.tv_keep));
        TestServer.await(add::isFinishing);
        JsonObject added = server.store.where("goodsitem", "name", "除颤仪").get(0);
        // Two iv_jia taps from 0 save num 2, under goods list 1, the list opened above.
        assertEquals("2", added.get("num").getAsString());
        assertEquals("2", added.get("rate").getAsString());
        assertEquals("1", added.get("goodsListId").getAsString());
        // The detail screen shows the new item only after this OK result reaches it.
        shadowOf(d).receiveResult(toAdd, Activity.RESULT_OK, null);
        Ui.settle();
        View group = row(await(d, "抢救用药"));
        // The group for 抢救用药 counts two items once the new one appears.
        TestServer.await(() -> text(group, R.id.tv_num).equals("(2)"));
        assertTrue(shows(group, "除颤仪"));

        RecyclerView groups = d.findViewById(R.id.rv);
        View breather = row(Ui.scrollTo(d, groups, "简易呼吸器"));
        tap(breather.findViewById(R.id.tv_edit));
        Intent toEdit = started(d);
        AddStandardGood edit = Robolectric.buildActivity(AddStandardGood.class, toEdit).setup().get();
        // The edit screen starts at the item's quantity of 1, and one iv_jia tap makes it 2.
        TestServer.await(() -> text(edit.getWindow().getDecorView(), R.id.tv_num).equals("1"));
        tap(edit.findViewById(R.id.iv_jia));
        tap(edit.findViewById(R.id.tv_keep));
        TestServer.await(edit::isFinishing);
        assertEquals("2", server.store.get("goodsitem", "2").get("num").getAsString());
        shadowOf(d).receiveResult(toEdit, Activity.RESULT_OK, null);
        Ui.settle();
        TestServer.await(() -> Ui.scrollTo(d, groups, "简易呼吸器") != null);
        View changed = row(Ui.scrollTo(d, groups, "简易呼吸器"));
        assertEquals("2", text(changed, R.id.tv_num));
        // After the edit the row shows the new quantity 2, with the earlier count (1) beside it.
        assertEquals("(1)", text(changed, R.id.tv_initial_num));

        View defib = row(Ui.scrollTo(d, groups, "除颤仪"));
        tap(defib.findViewById(R.id.tv_edit));
        AddStandardGood remove = follow(d, AddStandardGood.class);
        TestServer.await(() -> text(remove.getWindow().getDecorView(), R.id.tv_num).equals("2"));
        tap(remove.findViewById(R.id.iv_jian));
        // Two iv_jian taps bring 除颤仪 from 2 to 0. Saving then asks for confirmation, and 确定
        // deletes the item, leaving no row of that name in the store.
        tap(remove.findViewById(R.id.iv_jian));
        tap(remove.findViewById(R.id.tv_keep));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(Ui.button(ask.getWindow().getDecorView(), "确定"));
        TestServer.await(remove::isFinishing);
        assertTrue(server.store.where("goodsitem", "name", "除颤仪").isEmpty());
    }

    @Test
    public void reportGoodsAndOtherGoodsForApproval() throws Exception {
        // The goods arrive as a JSON extra, and a price of "1" is shown as ¥1.
        String mask = "{\"id\":2,\"classify\":\"医用耗材\",\"name\":\"医用外科口罩\",\"price\":\"1\",\"num\":0}";
        PurchaseDetail detail = open(PurchaseDetail.class, new Intent().putExtra("info", mask), "13800000003");
        assertEquals("¥1", text(detail.getWindow().getDecorView(), R.id.tv_03));
        tap(detail.findViewById(R.id.iv_jia));
        tap(detail.findViewById(R.id.iv_jia));
        tap(detail.findViewById(R.id.iv_jia));
        type(detail, R.id.et_memo, "门诊用");
        tap(detail.findViewById(R.id.tv_sure));
        Intent picked = shadowOf(detail).getResultIntent();
        // Three iv_jia taps from num 0 return num 3 along with the memo in the result intent.
        assertEquals(3, picked.getIntExtra("num", 0));

        AddOtherGoods other = open(AddOtherGoods.class, new Intent(), "13800000003");
        tap(other.findViewById(R.id.tv_add));
        // tv_add adds an empty row labelled 物品1.
        assertEquals("物品1", text(other.getWindow().getDecorView(), R.id.tv_name));
        type(other, R.id.et_name, "体温枪");
        tap(other.findViewById(R.id.tv_save));
        assertEquals("请完善全部信息", ShadowToast.getTextOfLatestToast());
        tap(other.findViewById(R.id.tv_sure));
        // With a name only, saving is refused, and tv_sure is refused while a new item is unsaved,
        // keeping the screen open.
        assertEquals("请先添加完新物品", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());

        String sure = "[{\"id\":2,\"name\":\"医用外科口罩\",\"num\":" + picked.getIntExtra("num", 0) + ",\"memo\":\"" + picked.getStringExtra("memo") + "\"}]";
        String others = "[{\"newGoodsInfoName\":\"体温枪\",\"newGoodsInfoAmount\":2,\"newGoodsInfoPicture\":\"/img/t.jpg\",\"newGoodsInfoRemarks\":\"发热门诊\"}]";
        ApprovalListActivity list = open(ApprovalListActivity.class, new Intent().putExtra("sureList", sure).putExtra("addOtherGoodsInfo", others), "13800000003");
        // The approval screen totals both lists: 3 picked masks plus 2 new items gives 5.
        assertEquals("5", list.tvNum.getText().toString());
        tap(list.findViewById(R.id.tv_sure));
        TestServer.await(list::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject applied = server.store.all("goodsapply").get(0);
        // The saved request records the account's id 3 as applicant, goods 2 with count 3, and the
        // new item by name.
        assertEquals("3", applied.get("applicantId").getAsString());
        JsonObject goods = applied.getAsJsonArray("goodsInfo").get(0).getAsJsonObject();
        assertEquals(2, goods.get("goodsId").getAsInt());
        assertEquals(3, goods.get("count").getAsInt());
        assertEquals("体温枪", applied.getAsJsonArray("newGoodsInfo").get(0).getAsJsonObject().get("newGoodsInfoName").getAsString());
    }

    @Test
    public void identificationTemplatesChooseAmountsSubmit() throws Exception {
        Identification lib = open(Identification.class, new Intent(), "13800000003");
        await(lib, "医疗废物暂存处");
        // tv_sure stays disabled until a template has been chosen.
        assertFalse(lib.findViewById(R.id.tv_sure).isEnabled());
        tap(row(Ui.text(screen(lib), "当心触电")));
        Intent toDetail = started(lib);
        SureTagDetailActivity d = Robolectric.buildActivity(SureTagDetailActivity.class, toDetail).setup().get();
        assertEquals("配电设备处张贴", text(d.getWindow().getDecorView(), R.id.tv_content));
        tap(d.findViewById(R.id.tv_add));
        tap(d.findViewById(R.id.btn_sure));
        // Confirming with an empty added row is refused with 请先完善信息.
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_identify_content, "二号配电室");
        type(d, R.id.et_identify_num, "4");
        type(d, R.id.et_identify_memo, "门口");
        tap(d.findViewById(R.id.tv_save));
        tap(d.findViewById(R.id.btn_sure));
        // The detail's result, passed back to the library, makes one template chosen and enables
        // tv_sure.
        shadowOf(lib).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertEquals("1", text(lib.getWindow().getDecorView(), R.id.tv_classes_num));
        assertTrue(lib.findViewById(R.id.tv_sure).isEnabled());

        tap(lib.findViewById(R.id.tv_sure));
        SureTagListActivity confirm = follow(lib, SureTagListActivity.class);
        await(confirm, "数量：4");
        tap(confirm.findViewById(R.id.tv_sure));
        TestServer.await(confirm::isFinishing);
        JsonObject applied = server.store.all("identifyapply").get(0);
        JsonArray chosen = applied.getAsJsonArray("identifying");
        // The request holds one chosen template, id 1 with count 4, and the new sign under
        // identifyName.
        assertEquals(1, chosen.size());
        assertEquals(1, chosen.get(0).getAsJsonObject().get("identifyingId").getAsInt());
        assertEquals(4, chosen.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals("二号配电室", applied.getAsJsonArray("newIdentifying").get(0).getAsJsonObject().get("identifyName").getAsString());
    }

    @Test
    public void sendASuggestion() throws Exception {
        SuggestActivity s = open(SuggestActivity.class, new Intent(), "13800000004");
        tap(s.findViewById(R.id.tv_sure));
        assertEquals("请输入问题题目", ShadowToast.getTextOfLatestToast());
        type(s, R.id.et_theme, "考试页面字体偏小");
        tap(s.findViewById(R.id.tv_sure));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        type(s, R.id.et_detail, "建议答题页字号放大");
        tap(s.findViewById(R.id.tv_sure));
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // The three checks run in order (title, description, contact), and nothing is saved until
        // all pass.
        assertTrue(server.store.all("feedback").isEmpty());
        type(s, R.id.et_linked, "13800000004");
        tap(s.findViewById(R.id.tv_sure));
        TestServer.await(s::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.store.all("feedback").get(0);
        assertEquals("考试页面字体偏小", f.get("title").getAsString());
        assertEquals("4", f.get("applicantId").getAsString());
        // Once sent, the feedback row holds the title, applicant id 4 and the contact entered.
        assertEquals("13800000004", f.get("contactWay").getAsString());
    }

    @Test
    public void indicatorLibraryDepartmentsAndDates() throws Exception {
        IndicatorActivity ind = open(IndicatorActivity.class, new Intent(), TestServer.ADMIN);
        tap(ind.findViewById(R.id.ll_4));
        // ll_4 opens the month panel.
        assertEquals(View.VISIBLE, ind.findViewById(R.id.ll_date).getVisibility());
        tap(Ui.text(screen(ind), "3月"));
        tap(Ui.text(screen(ind), "5月"));
        tap(ind.findViewById(R.id.tv_2));
        // Picking 3月 and 5月 and then tv_2 shows the months joined as 3,5月.
        assertEquals("3,5月", text(ind.getWindow().getDecorView(), R.id.tv_getdate));

        tap(ind.findViewById(R.id.ll_02));
        Intent toDept = started(ind);
        DepartmentActvity dept = Robolectric.buildActivity(DepartmentActvity.class, toDept).setup().get();
        await(dept, "护理部");
        // The hospital itself, 示例人民医院, is not listed among the departments.
        assertFalse(shows(screen(dept), "示例人民医院"));
        tap(Ui.text(screen(dept), "医务科"));
        tap(Ui.text(screen(dept), "内科"));
        tap(dept.findViewById(R.id.tv_r));
        Intent picked = shadowOf(dept).getResultIntent();
        assertEquals("医务科,内科", picked.getStringExtra("dapartment"));
        // The result joins the names and, in the same order, their ids with commas: 医务科,内科 and
        // 3,5.
        assertEquals("3,5", picked.getStringExtra("dapartmentId"));
        shadowOf(ind).receiveResult(toDept, Activity.RESULT_OK, picked);
        assertEquals("医务科,内科", text(ind.getWindow().getDecorView(), R.id.tv_getdepartment));

        tap(ind.findViewById(R.id.ll_3));
        // ll_3 starts ChooseIndicators.
        assertEquals(ChooseIndicators.class.getName(), started(ind).getComponent().getClassName());
    }
}
