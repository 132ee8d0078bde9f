package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.SpUtils2;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.model.CoinCatalog;

/** Receive shows the wallet's address and a QR code of it, with the amount typed. */
@RunWith(RobolectricTestRunner.class)
public class AddrMoneyActivityTest {
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    @Test
    public void showsTheAddressAndItsQrCode() throws Exception {
        WalletImportHelper.createSingleWalletAccount("1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727", "ETH", "pass1234").toBlocking().first();
        SpUtils2.putString("sp_wallet_name_tem", "keys");
        WalletImportHelper.saveWalletToDb(false, "");
        CoinCatalog.CoinCatalogHolder.getInstance().loadCoinsFromAssets();
        Intent intent = new Intent().putExtra("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName("ETH"));
        AddrMoneyActivity screen = Robolectric.buildActivity(AddrMoneyActivity.class, intent).setup().get();

        assertEquals(ADDRESS.toLowerCase(), ((TextView) screen.findViewById(R.id.tv_address)).getText().toString().toLowerCase());
        assertEquals(ADDRESS.toLowerCase(), qrCode(screen).split("[:?]")[1].toLowerCase());
        ((EditText) screen.findViewById(R.id.et_amount)).setText("0.25");
        assertEquals("value=0.25", qrCode(screen).split("[?&]")[1]);
    }

    private static String qrCode(AddrMoneyActivity screen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.addr_money_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
