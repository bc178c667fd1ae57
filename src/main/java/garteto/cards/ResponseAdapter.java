/*
 * Shows a list of ResultItem entries as key and value text rows, inflating
 * item_list_final_response when no view is recycled. The caller's list is used directly rather
 * than copied, so the rows follow that list.
 */
package garteto.cards;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garteto.resources.R;
import garteto.model.ResultItem;

public final class ResponseAdapter extends BaseAdapter {


    private Activity activity;
    private List<ResultItem> responses;
    private View convertView;
    private Context context;

    public ResponseAdapter(Activity activity, Context context, List<ResultItem> responses) {
        this.activity = activity;
        this.responses = responses;
        this.context = context;
    }

    public int getCount() {
        return responses.size();
    }

    public Object getItem(int i) {
        return responses.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        this.convertView = convertView;
        View vi = convertView;

        if (convertView == null) {
            // With a null parent, the layout parameters of the layout's root are not applied.
            vi = LayoutInflater.from(context).inflate(R.layout.item_list_final_response, null);
        }

        TextView tvKey = (TextView) vi.findViewById(R.id.ResponseKey);
        TextView tvValue = (TextView) vi.findViewById(R.id.ResponseValue);

        // Key and value are read for the position on each call, overwriting whatever a recycled
        // row showed.
        tvKey.setText(responses.get(position).getKey());
        tvValue.setText(responses.get(position).getValue());

        return vi;
    }
}
