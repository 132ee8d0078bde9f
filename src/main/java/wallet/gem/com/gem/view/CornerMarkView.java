/*
 * Shows a main icon with a small corner badge, both ImageViews from an inflated layout. Both
 * images are loaded with Glide from URLs passed through ImageLoader.formatUrl. The badge image is
 * picked from a chain type, which may arrive as an Integer or as a String holding either a numeric
 * code or a name. setMark and setData show the badge whenever a symbol is given, while setCoinMark
 * shows it only when the symbol differs from the chain's own coin. setIconSizes returns this, so
 * it can be chained before loading.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.utils.ImageLoader;

/**
 * 带角标的圆形图片
 *
 */
public class CornerMarkView extends FrameLayout{
    /**
     * Kept as the argument to Glide.with.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private ImageView iconView;
    private ImageView cornerView;

    public CornerMarkView(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initViews();
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initViews();
    }

    public CornerMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // so the lookups below find both ImageViews.
        View view = layoutInflater.inflate(R.layout.corner_mark_view_layout,this);
        iconView = view.findViewById(R.id.corner_mark_icon);
        cornerView = view.findViewById(R.id.home_item_corner_mark);


    }

    /**
     * 调置图标尺寸(单位:dp)
     *
     * @param size         图标主体尺寸
     * @param markViewSize 角标尺寸
     */
    public CornerMarkView setIconSizes(float size, float markViewSize) {
        // The casts require both ImageViews to sit in a RelativeLayout in the inflated layout.
        // Sizes are converted from dp to pixels and used for both width and height, so the icons
        // are square.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        rlp.width = rlp.height = DisplayUtils.dpToPx(size);//主体图标尺寸
        iconView.setLayoutParams(rlp);

        rlp = (RelativeLayout.LayoutParams) cornerView.getLayoutParams();
        rlp.width = rlp.height = DisplayUtils.dpToPx(markViewSize);//右下角图标尺寸
        cornerView.setLayoutParams(rlp);
        return this;
    }

    /**
     * 设置图片资源(网络图片)
     *
     * @param mainIconUrl 主图标
     * @param cornerMarkUrl  右下角角标
     */
    public void loadIcons(String mainIconUrl, String cornerMarkUrl) {
        // The main URL is always loaded. The corner URL is loaded only when non-empty; otherwise
        // an empty string is loaded into the badge.
        Glide.with(context).load(ImageLoader.formatUrl(mainIconUrl)).into(iconView);

        if (!TextUtils.isEmpty(cornerMarkUrl)) {
            Glide.with(context).load(ImageLoader.formatUrl(cornerMarkUrl)).into(cornerView);
        } else {
            Glide.with(context).load("").into(cornerView);
        }
    }




    /**
     * 设置图片资源
     *
     * @param iconUrl 主图标
     * @param symbol  名称
     * @param type    币种标志
     */
    public void setCoinMark(String iconUrl, String symbol, Object type) {
        // The ETH drawable serves as placeholder and error image for the main icon.
        Glide.with(context).load(ImageLoader.formatUrl(iconUrl)).placeholder(R.drawable.icon_eth).error(R.drawable.icon_eth).into(iconView);
        // The badge is hidden first and each case only ever shows it. It therefore stays hidden
        // when the symbol is empty, the type is neither Integer nor String, or no case matches.
        cornerView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(symbol)) {
            if (type instanceof Integer) {
                setCornerMarkByTypeAndSymbol((int) type, symbol);
            } else if (type instanceof String) {
                // A String type is upper-cased and first tried as a number, so "60" takes the
                // numeric path. A name like "eth" makes Integer.valueOf throw and continues to the
                // name switch as "ETH".
                String str = ((String) type).toUpperCase();
                try {
                    setCornerMarkByTypeAndSymbol(Integer.valueOf(str), symbol);
                }catch (Exception e){
                    // Each name shows its chain's badge unless the symbol is that chain's own
                    // coin. Example: type "ETH" with symbol "USDT" shows the ETH badge, while
                    // symbol "eth" leaves it hidden.
                    switch (str) {
                        case "TRX":
                            if (!symbol.equalsIgnoreCase("TRX")) {
                                cornerView.setImageResource(R.drawable.corner_mark_trx);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "ETH":
                            if (!symbol.equalsIgnoreCase("ETH")) {
                                cornerView.setImageResource(R.drawable.corner_mark_eth);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "BNB":
                            if (!symbol.equalsIgnoreCase("BNB")) {
                                cornerView.setImageResource(R.drawable.corner_mark_bnb);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                        // USDT as a type maps to the BTC badge, which is skipped only when the
                        // symbol is BTC.
                        case "BTC":
                        case "USDT":
                            if (!symbol.equalsIgnoreCase("BTC")) {
                                cornerView.setImageResource(R.drawable.corner_mark_btc);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "HT":
                            if (!symbol.equalsIgnoreCase("HT")) {
                                cornerView.setImageResource(R.drawable.corner_mark_ht);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "EOS":
                            if (!symbol.equalsIgnoreCase("EOS")) {
                                cornerView.setImageResource(R.drawable.corner_mark_eos);
                                cornerView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        }

    }


    public void setData(ATCoinBean tokenBean) {
        // getDaddy supplies the symbol and getTypeInt the type, so the badge follows setMark's
        // rule.
        setMark(tokenBean.getImgurl(), tokenBean.getDaddy(), tokenBean.getTypeInt());
    }


    /**
     * 设置图片资源
     *
     * @param iconUrl 主图标
     * @param symbol  名称
     * @param type    币种标志
     */
    public void setMark(String iconUrl, String symbol, Object type) {
        Glide.with(context).
                load(ImageLoader.formatUrl(iconUrl)).
                placeholder(R.drawable.icon_eth).
                error(R.drawable.icon_eth).
                into(iconView);
        if (!TextUtils.isEmpty(symbol)) {
            // Here the badge is made visible before its image is chosen. A type that no case
            // matches keeps whatever image the badge last had.
            cornerView.setVisibility(View.VISIBLE);
            if (type instanceof Integer) {
                setCornerMarkByType((int) type);
            } else if (type instanceof String) {
                String str = ((String) type).toUpperCase();

                // Same String handling as setCoinMark: numeric text goes to setCornerMarkByType
                // and anything else to the name switch, but the symbol is never compared.
                try {
                    setCornerMarkByType(Integer.valueOf(str));
                } catch (Exception e) {

                    switch (str) {
                        case "TRX":
                            cornerView.setImageResource(R.drawable.corner_mark_trx);
                            break;
                        case "ETH":
                            cornerView.setImageResource(R.drawable.corner_mark_eth);
                            break;
                        case "BNB":
                            cornerView.setImageResource(R.drawable.corner_mark_bnb);
                            break;
                        case "BTC":
                        case "USDT":
                            cornerView.setImageResource(R.drawable.corner_mark_btc);
                            break;
                        case "HT":
                            cornerView.setImageResource(R.drawable.corner_mark_ht);
                            break;
                        case "EOS":
                            cornerView.setImageResource(R.drawable.corner_mark_eos);
                            break;
                    }
                }
            }
        } else {
            // An empty or null symbol hides the badge whatever the type.
            cornerView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 设置角标
     *
     * @param type 类型
     *             0:BTC、60:ETH、714:BNB、194:EOS、195:TRX、1010:HT
     */
    private void setCornerMarkByType(int type) {
        // Codes not in the list leave the badge image unchanged.
        switch (type) {
            case 0:
                cornerView.setImageResource(R.drawable.corner_mark_btc);
                break;
            case 60:
                cornerView.setImageResource(R.drawable.corner_mark_eth);
                break;
            case 714:
                cornerView.setImageResource(R.drawable.corner_mark_bnb);
                break;
            case 194:
                cornerView.setImageResource(R.drawable.corner_mark_eos);
                break;
            case 195:
                cornerView.setImageResource(R.drawable.corner_mark_trx);
                break;
            case 1010:
                cornerView.setImageResource(R.drawable.corner_mark_ht);
                break;
        }
    }


    /**
     * 设置角标
     *
     * @param type   类型
     *               0:BTC、60:ETH、714:BNB、194:EOS、195:TRX、1010:HT
     * @param symbol 名称
     */
    private void setCornerMarkByTypeAndSymbol(int type, String symbol) {
        // Only ever shows the badge and never hides it, so callers must hide it first. Example:
        // type 60 with symbol "USDT" shows the ETH badge, while type 60 with "ETH" changes
        // nothing.
        switch (type) {
            case 0:
                if (!symbol.equalsIgnoreCase("BTC")) {
                    cornerView.setImageResource(R.drawable.corner_mark_btc);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
            case 60:
                if (!symbol.equalsIgnoreCase("ETH")) {
                    cornerView.setImageResource(R.drawable.corner_mark_eth);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
            case 714:
                if (!symbol.equalsIgnoreCase("BNB")) {
                    cornerView.setImageResource(R.drawable.corner_mark_bnb);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
            case 194:
                if (!symbol.equalsIgnoreCase("EOS")) {
                    cornerView.setImageResource(R.drawable.corner_mark_eos);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
            case 195:
                if (!symbol.equalsIgnoreCase("TRX")) {
                    cornerView.setImageResource(R.drawable.corner_mark_trx);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
            case 1010:
                if (!symbol.equalsIgnoreCase("HT")) {
                    cornerView.setImageResource(R.drawable.corner_mark_ht);
                    cornerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }





}
