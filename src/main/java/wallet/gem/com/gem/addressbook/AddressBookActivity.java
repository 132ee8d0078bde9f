/*
 * Keeps one in-memory list of entries that an inline RecyclerView adapter reads directly, and
 * refreshes it only through loadEntries, which queries AddressBookDao and redraws. initView must
 * run before initData, since loadEntries reads searchEt, adapter and emptyTv. initData reads the
 * launch extras into selectMode and coinType and then does the first load. After that, each search
 * edit, each delete and each result 32 from the create or detail screen triggers a fresh load.
 */
package wallet.gem.com.gem.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.db.ATokenDataBase;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.Topbar;

/**
 * The address book: every entry, newest change first, narrowed by what the search field holds
 * (address, remark, coin or phone). A tap opens the entry, a long press offers to delete it, and
 * the top bar's button adds one. Opened with "isSelectedMode", it lists only the entries of the
 * "addressBookBean" extra's coin, and a tap returns the entry (result 32, "addressBookBean").
 */
public class AddressBookActivity extends ATokenActivity implements AddressBookItemListener {

    private static final int REQUEST_CREATE = 1;
    /**
     * Neither request code is read back: onActivityResult reacts to result code 32 from either
     * screen alike.
     */
    private static final int REQUEST_DETAIL = 2;

    /**
     * Cleared and refilled in place by loadEntries, so the adapter, which holds no copy, sees the
     * rows of the latest query.
     */
    private final List<AddressBookBean> entries = new ArrayList<>();
    private EditText searchEt;
    private TextView emptyTv;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private boolean selectMode;
    /**
     * Set only when select mode is on and the extra carries an entry; in select mode without that
     * entry it stays null and the list is unfiltered.
     */
    private String coinType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView() {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle(getString(R.string.address_book));
        topbar.setBackListener(v -> finish());
        topbar.setNextContent(getString(R.string.create_address_book), null);
        // The create screen opens from the top bar in select mode too; its saved entry only causes
        // a reload here, not a selection.
        topbar.setNextListener(v -> startActivityForResult(new Intent(this, CreateAddressBookActivity.class), REQUEST_CREATE));
        searchEt = findViewById(R.id.address_book_search);
        emptyTv = findViewById(R.id.address_book_empty);
        RecyclerView list = findViewById(R.id.address_book_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false);
                // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the
                // row's views are looked up by id on each bind.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AddressBookBean bean = entries.get(position);
                ((TextView) holder.itemView.findViewById(R.id.address_book_remark)).setText(bean.getNote());
                ((TextView) holder.itemView.findViewById(R.id.address_book_address)).setText(bean.getAddress());
                CornerMarkView icon = holder.itemView.findViewById(R.id.ic_address_book);
                icon.setMark(bean.getCoin_url(), bean.getDaddy(), bean.getType_int());
                // The bean is captured at bind time; the position is read when the tap happens,
                // though neither handler uses it.
                holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition(), bean));
                holder.itemView.setOnLongClickListener(v -> {
                    onItemLongClick(v, holder.getAdapterPosition(), bean);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        };
        list.setAdapter(adapter);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, re-runs the whole database query.
                loadEntries();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectMode = extras.getBoolean("isSelectedMode", false);
            AddressBookBean coin = (AddressBookBean) extras.getSerializable("addressBookBean");
            // A missing extra bundle leaves the screen in normal mode with no coin filter.
            if (selectMode && coin != null) {
                coinType = coin.getCoin_type();
            }
        }
        // Runs after coinType is set, so the first list already holds only the chosen coin's
        // entries.
        loadEntries();
    }

    /**
     * Rebuilds entries from one of four queries. With a coin, it lists all of that coin's rows, or
     * runs a keyword search with the coin lowercased ("ETH" is searched as "eth" but passed to
     * getByCoinTypes as given). Without a coin, it lists all rows or runs a keyword search. The
     * keyword is trimmed, so a field holding only spaces counts as empty and lists everything.
     */
    private void loadEntries() {
        AddressBookDao dao = ATokenDataBase.getInstance(this).getAddressBookDao();
        String keyword = searchEt.getText().toString().trim();
        entries.clear();
        if (coinType != null) {
            entries.addAll(TextUtils.isEmpty(keyword) ? dao.getByCoinTypes(new String[]{coinType})
                    : dao.searchByCoinTypeAndKeyword(keyword, coinType.toLowerCase()));
        } else {
            entries.addAll(TextUtils.isEmpty(keyword) ? dao.getAll() : dao.searchByKeyword(keyword));
        }
        // The list is replaced wholesale, so the adapter is told everything changed.
        adapter.notifyDataSetChanged();
        // The empty view also shows when a search matches nothing.
        emptyTv.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View v, int pos, AddressBookBean bean) {
        if (selectMode) {
            // Hands the tapped entry back under the same key and result code the create screen
            // uses.
            setResult(32, new Intent().putExtra("addressBookBean", bean));
            finish();
        } else {
            Intent intent = new Intent(this, AddressBookDetailActivity.class);
            // The detail screen opens with isEditMode false; its result 32 reloads this list.
            intent.putExtra("isEditMode", false);
            intent.putExtra("addressBookBean", bean);
            startActivityForResult(intent, REQUEST_DETAIL);
        }
    }

    @Override
    public void onItemLongClick(View v, int pos, AddressBookBean bean) {
        TwoBtnDialog dialog = TwoBtnDialog.newInstance("", getString(R.string.confirm_delete),
                getString(R.string.string_cancel), getString(R.string.string_delete));
        dialog.setClickListener(new TwoBtnDialog.ClickListener() {
            @Override
            public void onClickTwoPositive(View view) {
                // delete returns the number of rows removed, so zero means nothing matched; the
                // list reloads in both cases.
                if (ATokenDataBase.getInstance(AddressBookActivity.this).getAddressBookDao().delete(bean) > 0) {
                    ToastUtils.showPlainToastRes(R.string.string_delete_succeed);
                } else {
                    ToastUtils.showErrorToastRes(R.string.string_delete_failed);
                }
                loadEntries();
            }

            @Override
            public void onClickTwoCancel(View view) {
            }
        });
        dialog.showAllowingStateLoss(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as that of a plain back press, leaves the list as it was.
        if (resultCode == 32) {
            loadEntries();
        }
    }
}
