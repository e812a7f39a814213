/*
 * Reads the device contacts on a background thread, lists them, and narrows the list as the user
 * types. Loading fills two lists with the same models: allContacts stays whole, while
 * displayedContacts backs the adapter and is rewritten in place by each search. When the load
 * ends, the main-thread handler hides the spinner, attaches the adapter and indexes each contact
 * under its name's search key. Searches then match against those keys. Tapping a contact either
 * returns it at once to the calling activity, when KEY_NOT_EDIT is true, or opens
 * ScorePlayerAddFragment prefilled with the contact, whose result arrives in onFriendAdded.
 */
package com.ctrip.fun.fragment.score;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ctrip.fun.adapter.common.ContactAdapter;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.ContactPersonModel;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.StringUtil2;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ScoreContactListFragment extends CtripBaseFragment implements
        ScorePlayerAddFragment.OnFriendAddedListener {
    public static final String EXTRA_NOT_EDIT = "KEY_NOT_EDIT";
    public static final String EXTRA_CONTACT_MODEL = "KEY_CONTACT_MODEL";
    private ArrayList<ContactPersonModel> displayedContacts = new ArrayList<>();
    private ArrayList<ContactPersonModel> allContacts = new ArrayList<>();
    /**
     * Keyed by each name's search key; contacts whose names give the same key share one entry, the
     * last one indexed, and so only that one can be found by search.
     */
    private Map<String, Object> contactIndex = new HashMap<>();
    private EditText searchEdit;
    private ListView contactList;
    private ContactAdapter adapter;
    private View loadingView;
    /**
     * Last search text seen, so an unchanged text skips refiltering; null until the first edit.
     */
    private String searchText;
    private boolean notEdit;
    /**
     * Set once the adapter exists; before then, filterContacts returns without touching the lists.
     */
    private boolean loaded;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments notEdit stays false, and a tap opens the add-player screen.
            notEdit = bundle.getBoolean(EXTRA_NOT_EDIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IWanPageCode = "获取通讯录";
        View view = inflater.inflate(R.layout.score_add_from_contact, null);
        this.searchEdit = (EditText) view.findViewById(R.id.search);
        this.contactList = (ListView) view.findViewById(R.id.contact_listview);
        this.loadingView = view.findViewById(R.id.loading_view);

        this.contactList.setDivider(null);
        this.searchEdit.addTextChangedListener(searchWatcher);

        // 启动异步任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The contacts query runs off the UI thread; the view updates are posted back
                // through the handler.
                loadContacts();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler's thread once loading ends. At this point
                        // displayedContacts still holds every loaded contact, because filtering is
                        // blocked until loaded is set, so the index covers them all.
                        loadingView.setVisibility(View.GONE);
                        setupAdapter();
                        indexContacts();
                    }
                });
            }
        }).start();
        return view;
    }

    private void indexContacts() {
        for (ContactPersonModel item : displayedContacts) {
            String indexTerm = StringUtil2.toSearchKey(item.name);
            this.contactIndex.put(indexTerm, item);
        }
    }

    /**
     * Queries every column of the contacts table and, for each row, reads the display name, id and
     * has-phone flag, looks up the phone, and adds one model to both lists. An exception ends the
     * loop and keeps the contacts read so far; the cursor is closed in any case.
     */
    private void loadContacts() {
        Cursor cursor = null;
        try {
            String[] columns = null;
            String[] args = null;
            String order = null;
            ContentResolver resolver = getActivity().getContentResolver();
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, columns, null, args, order);
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                int nameColumn = cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME);
                String name = cursor.getString(nameColumn);
                int idColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                int contactId = cursor.getInt(idColumn);
                int hasNumColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                int hasPhoneNumber = cursor.getInt(hasNumColumn);
                // Phone lookup is delegated, using the has-phone flag and the contact id.
                String phone = UiUtil.getContactPhone(hasPhoneNumber, contactId);
                ContactPersonModel model = new ContactPersonModel(name, normalizePhone(phone));
                displayedContacts.add(model);
                allContacts.add(model);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private void setupAdapter() {
        adapter = new ContactAdapter(displayedContacts, getActivity());
        contactList.setAdapter(adapter);
        loaded = true;

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodHelper.hideSoftInput(searchEdit);
                ContactPersonModel contact = (ContactPersonModel) adapter.getItem(position);
                if (notEdit) {
                    returnContact(contact);
                } else {
                    // The add screen is prefilled with the contact's name and normalised phone,
                    // and reports back to this fragment's onFriendAdded.
                    ScorePlayerAddFragment addFragment = ScorePlayerAddFragment.newInstance(contact.name, contact.phone,
                            true);
                    addFragment.setTargetFragment(ScoreContactListFragment.this, getId());
                    addFragment.setListener(ScoreContactListFragment.this);
                    if (getFragmentManager() == null) {
                        return;
                    }
                    // The replace goes through the activity's support fragment manager under the
                    // "ScorePlayerAddFragment" tag.
                    FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), addFragment,
                            "ScorePlayerAddFragment");
                }
            }
        });
    }

    /**
     * Null becomes an empty string. Otherwise "+86" is removed along with whitespace, '|' and '-',
     * so "+86 138-0000-0000" becomes "13800000000".
     */
    private String normalizePhone(String phone) {
        return phone != null ? phone.replace("+86", "").replaceAll("[\\s|-]", "") : "";
    }

    /**
     * An empty query restores the full list by copying allContacts back into displayedContacts;
     * any other text goes to matchContacts.
     */
    private void filterContacts(EditText view, ListView list) {
        if (!loaded)
            return;
        String filterText = view.getEditableText().toString();
        if (TextUtils.isEmpty(filterText)) {
            displayedContacts.clear();
            for (ContactPersonModel model : allContacts) {
                displayedContacts.add(model);
            }
            this.adapter.notifyDataSetChanged();
        } else {
            this.matchContacts(view, list, filterText);
        }
    }

    private void matchContacts(EditText view, ListView list, String searchText) {
        // The typed text is turned into a search key and compiled as a case-insensitive pattern.
        // find() accepts a match anywhere inside a name's key, and results follow the HashMap's
        // iteration order, not load order.
        String regexedText = StringUtil2.toSearchKey(searchText);
        displayedContacts.clear();
        Pattern keyPattern = Pattern.compile(regexedText, Pattern.CASE_INSENSITIVE);
        for (Map.Entry<String, Object> entry : this.contactIndex.entrySet()) {
            if (keyPattern.matcher(entry.getKey()).find()) {
                ContactPersonModel model = (ContactPersonModel) entry.getValue();
                displayedContacts.add(model);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            TextUtils.isEmpty(s.toString());
            // Filters only when the text differs from the last seen value; the first edit always
            // filters, since searchText starts null.
            if (searchText == null || !searchText.equals(s.toString())) {
                searchText = s.toString();
                filterContacts(searchEdit, contactList);
            }
        }
    };

    @Override
    public void onFriendAdded(FieldFriendModel model) {
        LogUtil.e("--AddPlayerFinishClick!!!!!!!!!!!!!!!!!!!--");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("playermodel", model);
        intent.putExtras(bundle);
        getActivity().setResult(getActivity().RESULT_OK, intent);
    }

    /**
     * Returns the picked contact under KEY_CONTACT_MODEL and closes the hosting activity at once.
     */
    private void returnContact(ContactPersonModel contact) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CONTACT_MODEL, contact);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }
}
