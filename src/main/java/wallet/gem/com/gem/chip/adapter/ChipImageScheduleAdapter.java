/*
 * Draws a row of equal-width segments whose fill shows how far a multi-step flow has got. The host
 * builds it with a starting progress and calls advance once per finished step. Each call redraws
 * all segments and tells the hosting Context, if it implements ScheduleListener, either the new
 * progress or completion.
 */
package wallet.gem.com.gem.chip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.DisplayUtils;

public class ChipImageScheduleAdapter extends RecyclerView.Adapter<ChipImageScheduleAdapter.ScheduleHolder> {

    private Context context;

    private ScheduleListener listener;

    private int count;
    private int progress;

    public ChipImageScheduleAdapter(Context context, int count, int progress) {
        this.context = context;

        this.count = count;
        this.progress = progress;

        // The listener comes only from the Context; if the Context does not implement
        // ScheduleListener, advance still redraws but reports nothing.
        if (context instanceof ScheduleListener) {
            this.listener = (ScheduleListener) context;
        }
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        // Segments up to and including progress get the first background, so progress 0 already
        // fills the first segment and progress equal to count fills them all.
        if (position <= progress) {
            holder.itemView.setBackgroundResource(R.drawable.rect_solid_color_primary_0000_r6);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.rect_solid_e6e6e6_0000_r6);
        }

        // The width is split with integer division: if the difference is 846 px and count is 4,
        // each segment is 211 px wide.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxInt(78);
        holder.itemView.getLayoutParams().width = width / count;
    }

    public int getProgress() {
        return progress;
    }

    public void advance() {
        // Increment, then clamp: with count 4, progress 2 becomes 3 and onProgressChanged(3)
        // fires; at 3 it becomes 4 and onCompleted(4) fires; at 4 it stays 4 and onCompleted fires
        // again.
        progress = Math.min(++progress, count);
        notifyDataSetChanged();
        if (listener != null) {
            if (progress < count) {
                listener.onProgressChanged(progress);
            } else {
                listener.onCompleted(count);
            }
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public ChipImageScheduleAdapter.ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipImageScheduleAdapter.ScheduleHolder(LayoutInflater.from(context).inflate(R.layout.item_chip_image_schedule, parent, false));
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {

        ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ScheduleListener {
        void onProgressChanged(int progress);
        void onCompleted(int step);
    }
}
