/*
 * Draws one slot per ChipScanBean in the list it was given and forwards taps to the host screen. A
 * slot counts as scanned once its walletId is non-empty. This class only reads the list, so
 * whoever holds it must change the beans and notify the adapter.
 */
package wallet.gem.com.gem.chip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.chip.bean.ChipScanBean;
import wallet.gem.com.gem.chip.callback.ScanChipQRcodeListener;

/**
 * One slot per chip to collect: a scanned slot shows its chip number, an empty one asks to be
 * scanned. Tapping a slot reports its index.
 */
public class ChipImortAdapter extends RecyclerView.Adapter<ChipImortAdapter.ChipHolder> {

    private Context context;
    private ScanChipQRcodeListener listener;
    private List<ChipScanBean> chips;

    public ChipImortAdapter(Context context, List<ChipScanBean> chips) {
        this.context = context;
        this.chips = chips;
        // Taps are reported only when the context is itself a ScanChipQRcodeListener; otherwise
        // the slots still draw, but clicks do nothing.
        if (context instanceof ScanChipQRcodeListener) {
            this.listener = (ScanChipQRcodeListener) context;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no slots.
        return chips == null ? 0 : chips.size();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(context).inflate(R.layout.item_chip_import, parent, false));
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        ChipScanBean chip = chips.get(position);
        // A null or empty walletId marks an unscanned slot.
        boolean scanned = chip.getWalletId() != null && !chip.getWalletId().isEmpty();
        if (scanned) {
            holder.orderTv.setText(context.getString(R.string.string_chip_id_number, chip.getChipIndex()));
            holder.itemView.setBackgroundResource(R.drawable.rect_stroke_color_primary_0000_r10);
        } else {
            holder.orderTv.setText(R.string.string_chip_scan);
            holder.itemView.setBackgroundResource(R.drawable.rect_solid_fafafa_stroke_e6e6e6_0000_r10);
        }
        // INVISIBLE rather than GONE keeps the QR icon's space, so scanned and empty slots keep
        // the same size.
        holder.qrIv.setVisibility(scanned ? View.VISIBLE : View.INVISIBLE);
        // The listener gets the position this view was last bound at. Empty slots can be tapped as
        // well as scanned ones.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickChipFrom(position);
            }
        });
    }

    static class ChipHolder extends RecyclerView.ViewHolder {

        TextView orderTv;
        ImageView qrIv;

        ChipHolder(View itemView) {
            super(itemView);
            orderTv = itemView.findViewById(R.id.chip_image_order);
            qrIv = itemView.findViewById(R.id.chip_image_qr);
        }
    }
}
