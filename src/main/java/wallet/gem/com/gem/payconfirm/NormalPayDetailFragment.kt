/*
 * Renders the Bundle that PayConfirmArgs builds: the headline goes on top, and each pair of label
 * id and value becomes one inflated row in the container. newInstance only attaches that Bundle,
 * and requireArguments throws if it was never set.
 */
package wallet.gem.com.gem.payconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import wallet.gem.com.atoken.R

/**
 * The detail page of PayConfirmFragment: the headline of PayConfirmArgs and its rows (label, value).
 */
class NormalPayDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_normal_pay_detail, container, false)
        val args = requireArguments()
        val headline = view.findViewById<TextView>(R.id.to_pay_amount_value)!!
        headline.text = args.getString(PayConfirmArgs.KEY_HEADLINE)
        // Hidden when empty, as happens for a missing amount, which PayConfirmArgs turns into an
        // empty headline.
        headline.visibility = if (headline.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val rows = view.findViewById<LinearLayout>(R.id.container)!!
        val labels = args.getIntegerArrayList(PayConfirmArgs.KEY_LABELS) ?: arrayListOf()
        val values = args.getStringArrayList(PayConfirmArgs.KEY_VALUES) ?: arrayListOf()
        // Walks labels and reads values at the same i, so the two lists must be the same length;
        // PayConfirmArgs adds to both together.
        for (i in labels.indices) {
            val row = inflater.inflate(R.layout.item_pay_detail_row, rows, false)
            row.findViewById<TextView>(R.id.container_label)!!.setText(labels[i])
            row.findViewById<TextView>(R.id.pay_msg_value)!!.text = values[i]
            rows.addView(row)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): NormalPayDetailFragment {
            val fragment = NormalPayDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
