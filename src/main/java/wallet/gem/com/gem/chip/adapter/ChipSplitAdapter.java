/*
 * Shows a fixed pair of split options as two cards side by side and keeps at most one selected.
 * Tapping a card calls selectItem, which replaces the selection and rebinds every card. Only the
 * selected card then shows its mark and stroke background. The choice is also reported to the
 * hosting Context if it implements ChipSplitListener.
 */
package wallet.gem.com.gem.chip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.onelogin.bean.ChipSplitBody;
import wallet.gem.com.gem.utils.DisplayUtils;

public class ChipSplitAdapter extends RecyclerView.Adapter<ChipSplitAdapter.ChipSplitHolder> {

    private Context context;
    private ChipSplitListener listener;
    /**
     * Holds zero or one entry; membership is checked with contains, and the stored entries are the
     * same instances as those in bodies.
     */
    private List<ChipSplitBody> selectedBodies;
    private List<ChipSplitBody> bodies;

    public ChipSplitAdapter(Context context) {
        this.context = context;
        if (context instanceof ChipSplitListener) {
            this.listener = (ChipSplitListener) context;
        }
        this.selectedBodies = new ArrayList<>();

        // The option list is filled only here, so positions 0 and 1 always map to these two
        // entries.
        this.bodies = new ArrayList<>();
        this.bodies.add(new ChipSplitBody(3, 2));
        this.bodies.add(new ChipSplitBody(5, 3));
    }

    public void selectItem(int position) {
        ChipSplitBody body = bodies.get(position);
        // Tapping the card that is already selected does nothing: no redraw and no callback.
        if (!selectedBodies.contains(body)) {
            // Clearing first keeps the selection to a single entry.
            selectedBodies.clear();
            selectedBodies.add(body);

            notifyDataSetChanged();

            if (listener != null) {
                listener.onChipSelected(position, body);
            }
        }
    }

    @Override
    public int getItemCount() {
        return bodies == null ? 0 : bodies.size();
    }

    @Override
    public ChipSplitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipSplitHolder(LayoutInflater.from(context).inflate(R.layout.item_chip_split, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipSplitHolder holder, int position) {
        ChipSplitBody body = bodies.get(position);
        holder.chipTotalTv.setText(String.valueOf(body.getChipTotal()));
        // The tip text formats getLessLimit into string_chip_number_tips; the large number shown
        // comes from getChipTotal.
        holder.tipsTv.setText(context.getResources().getString(R.string.string_chip_number_tips, String.valueOf(body.getLessLimit())));
        if (selectedBodies.contains(body)) {
            holder.itemView.setBackgroundResource(R.drawable.rect_stroke_color_primary_0000_r10);
            holder.markLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.rect_solid_fafafa_stroke_e6e6e6_0000_r10);
            holder.markLayout.setVisibility(View.INVISIBLE);
        }

        // Two cards share the screen width less dpToPxInt(41), halved with integer division, so a
        // difference of 1039 px gives 519 px each.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxInt(41);
        holder.itemView.getLayoutParams().width = width / 2;
        holder.itemView.setOnClickListener(v -> {
            // The selection is applied before the analytics click tracking call.
            selectItem(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    class ChipSplitHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mark_layout)
        LinearLayout markLayout;

        @BindView(R.id.chip_split_number)
        TextView chipTotalTv;

        @BindView(R.id.chip_split_tips)
        TextView tipsTv;

        ChipSplitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ChipSplitListener {
        void onChipSelected(int position, ChipSplitBody body);
    }

}
