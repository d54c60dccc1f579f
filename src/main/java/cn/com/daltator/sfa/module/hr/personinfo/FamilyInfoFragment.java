/*
 * Shows the user's family members in a list. initData shows a waiting dialog and requests the
 * family info (request code 1). onSuccessResponse copies the returned members into the shared
 * list, shows the remarks text only when it is non-empty, and refreshes the adapter. The adapter
 * reads that same list for its count, items and rows, so the list should only change together with
 * a notifyDataSetChanged call. The title bar's right button opens AddFamilyInfoFragment with null
 * to add a member, and tapping a row opens it with that row's bean to edit it.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetFamilyInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员列表，右上角添加，点击成员编辑（AddFamilyInfoFragment）
 */
public class FamilyInfoFragment extends BaseFragment<CommonActionBar> {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.lv_family)
    ListView lvFamily;

    /**
     * Backing data for the adapter. It is final so the adapter always reads the same object, and
     * it is refilled in place rather than replaced.
     */
    private final List<ResultGetFamilyInfo.FamilyInfoBean> list = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because members carry no stable id of their own
            // here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates only otherwise.
            // attachToRoot is false because the ListView attaches the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_info, parent, false);
            }
            // The full name is the surname followed directly by the given name, with no separator.
            // The work line joins workplace and position with one space.
            ResultGetFamilyInfo.FamilyInfoBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_family_name)).setText(HRUtil.getEditTextString(bean.getSurName())
                    + HRUtil.getEditTextString(bean.getName()));
            ((TextView) convertView.findViewById(R.id.tv_family_relationship)).setText(HRUtil.getTextString(bean.getRelationship()));
            ((TextView) convertView.findViewById(R.id.tv_family_birthday)).setText(HRUtil.getTimeString(bean.getBirthday()));
            ((TextView) convertView.findViewById(R.id.tv_family_work)).setText(HRUtil.getEditTextString(bean.getWorkplace())
                    + " " + HRUtil.getEditTextString(bean.getPosition()));
            return convertView;
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_family_info;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_family_info);
    }

    @Override
    protected void initTitleBarView(View titleBarView) {
        super.initTitleBarView(titleBarView);
        // Makes the right text button visible and labels it as the add action. Its clicks reach
        // onActionBarBtnRightClick through the listener BaseFragment installs.
        getTitleBar().getTvRightView().setVisibility(View.VISIBLE);
        getTitleBar().getTvRightView().setText(R.string.add_collect_wash);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        pushFragment(AddFamilyInfoFragment.newInstance(null));
    }

    @Override
    protected void initContentView(View contentView) {
        lvFamily.setAdapter(adapter);
        lvFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped member's bean for editing. position indexes the same list the
                // adapter draws from.
                pushFragment(AddFamilyInfoFragment.newInstance(list.get(position)));
            }
        });
    }

    @Override
    protected void initData() {
        showWaitDialog();
        // Request code 1 is the only request this fragment sends, so onSuccessResponse does not
        // branch on it.
        HRApi.getFamilyInfo(getToken(), getNewHandler(1, ResultGetFamilyInfo.class));
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        ResultGetFamilyInfo info = (ResultGetFamilyInfo) resultBase;
        tvDesc.setText(info.getRemarks());
        // The remarks row is hidden when the remarks are null or empty.
        tvDesc.setVisibility(TextUtils.isEmpty(info.getRemarks()) ? View.GONE : View.VISIBLE);
        // Clears before adding so that a repeated load does not duplicate rows. A repeat happens
        // when the page returns from the back stack, because BaseFragment reruns initData each
        // time the view is created. A null member list leaves the list empty.
        list.clear();
        if (info.getFamilyInfo() != null) {
            list.addAll(info.getFamilyInfo());
        }
        adapter.notifyDataSetChanged();
    }
}
