// Stand-in for the NiceSpinner library (org.angmarch.views), which no registry serves here. Not the
// real library: only the members the app calls. It shows the selected item; a tap opens the list,
// and a pick is reported with an AdapterView that carries the spinner's own id, as the library does.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** Takes the items and shows the first one. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setSelectedIndex(0);
    }

    /** Shows the item at position; the listener is not told. */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(items.get(position).toString());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setArrowDrawable(int drawableId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    private void showList() {
        ListView list = new ListView(getContext());
        list.setId(getId());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(selectedIndex, true);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(list).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                setSelectedIndex(position);
                if (listener != null) listener.onItemSelected(parent, view, position, id);
            }
        });
    }
}
