/*
 * Renders announcement list rows and opens an announcement when its row is tapped. convert fills
 * each row with the title, the creation date as yyyy-MM-dd in the device time zone, and a read or
 * unread marker with a matching title colour. It then attaches a click that opens the announcement
 * page in MessageListActivity. The fragment given to the constructor is kept so the click can
 * start that activity for a result from the fragment's host activity. Paging uses the custom
 * load-more footer set in the constructor.
 */
package wallet.gem.com.gem.account.ui.message.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.TimeZone;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.MessageListActivity;
import wallet.gem.com.gem.account.ui.message.model.MsgAnnouncementEntity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.DeviceInfoUtils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.view.CustomLoadMoreView;

public class MsgAnnouncementAdapter extends BaseQuickAdapter<MsgAnnouncementEntity, BaseViewHolder> {

    /**
     * Used only in the click handler, to reach the host activity.
     */
    private RxFragment fragment;

    public MsgAnnouncementAdapter(RxFragment fragment) {
        super(R.layout.item_msg_announcement);
        this.fragment = fragment;
        setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgAnnouncementEntity itemEntity) {
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        ImageView iv_tag = baseViewHolder.getView(R.id.iv_tag);

        // A null entity skips all binding for this row, including the click handler.
        if (itemEntity != null) {
            tv_title.setText(itemEntity.getTitle());

            String timeStr = TimeUtils.formatTime(itemEntity.getCreateTime(), "yyyy-MM-dd", TimeZone.getDefault());
            tv_time.setText(timeStr);
            // Read rows hide the dot with INVISIBLE rather than GONE, so it keeps its layout
            // space, and the title turns grey; unread rows show the dot and a dark title.
            if (itemEntity.isRead()) {
                iv_tag.setVisibility(View.INVISIBLE);
                tv_title.setTextColor(ColorUtils.getColor(R.color.color_b3b3b3));
            } else {
                iv_tag.setVisibility(View.VISIBLE);
                tv_title.setTextColor(ColorUtils.getColor(R.color.color_333333));
            }

            baseViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, MessageListActivity.class);
                // The page address carries the announcement id, the app language code and the
                // device id as query parameters.
                intent.putExtra("messages", "https://javaapi.app.example/api/announcement/html/" + itemEntity.getId() + "?language=" + GEMApplication.Companion.languageCode()+"&device_id="+ DeviceInfoUtils.getDeviceId(mContext)+"&appId=YOUR_APP_ID");
                intent.putExtra("title", mContext.getResources().getString(R.string.Bulletin));
                // The activity is null when the fragment is not attached; the tap then only
                // records the click event. Request code 16 lets the host tell this result apart.
                if (fragment.getActivity()!=null){
                    fragment.getActivity().startActivityForResult(intent,16);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

}
