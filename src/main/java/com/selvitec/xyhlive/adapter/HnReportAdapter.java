/*
 * Feeds a list with report-reason strings, inflating one item_report row per entry. Rows are
 * recycled through the view tag. A new row stores its holder once, and later binds read it back
 * and only reset the text.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.xyhlive.R;

import java.util.List;

public class HnReportAdapter extends BaseAdapter {
    private final List<String> reportList;
    private final Context context;

    public HnReportAdapter(List<String> reportList, Context context) {
        this.reportList = reportList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list shows nothing.
        if (reportList != null && reportList.size() > 0) {
            return reportList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there are no reasons; otherwise it returns the string at position,
        // which must be in range.
        if (reportList != null && reportList.size() > 0) {
            String s = reportList.get(position);
            return s;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder = null;
        String s = reportList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report,null);
            holder = new ReportViewHolder();
            holder.content = convertView.findViewById(R.id.report_content);
            convertView.setTag(holder);
        }else {
            holder = (ReportViewHolder) convertView.getTag();
        }

        // The holder also keeps the bound string, so code holding the row's tag can read which
        // reason it shows.
        holder.setContent(s);
        TextView tvContent = holder.content;
        tvContent.setText(s);

        return convertView;
    }

    public class ReportViewHolder {
        TextView content;
        private String mContent;

        public void setContent(String mContent) {
            this.mContent = mContent;
        }

        public String getContent() {
            return mContent;
        }
    }
}
