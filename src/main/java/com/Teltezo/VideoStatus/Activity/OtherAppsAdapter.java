/*
 * Fills a RecyclerView inside a dialog with one row per AppUsageInfo, showing its icon and name.
 * Tapping a row passes that app's package name to LineChartActivity.loadUsageData, dismisses the
 * dialog and shows an interstitial ad.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.AppUsageInfo;
import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;

import java.util.ArrayList;

public class OtherAppsAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList<AppUsageInfo> apps;
    Dialog dialog;

    /**
     * The list is kept by reference, so changes made to it by the caller show up after the adapter
     * is notified.
     */
    public OtherAppsAdapter(Activity activity, ArrayList<AppUsageInfo> apps, Dialog dialog) {
        this.activity = activity;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.single_view_otherapp, viewGroup, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AppViewHolder.
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        // A row with no name or no icon shows neither, also in a recycled holder.
        if (apps.get(position).appName != null && apps.get(position).icon != null) {
            appViewHolder.iconView.setImageDrawable(apps.get(position).icon);
            appViewHolder.nameView.setText(apps.get(position).appName);

        } else {
            appViewHolder.iconView.setImageDrawable(null);
            appViewHolder.nameView.setText(null);
        }

        // The listener captures the position at bind time and reads usageStats from that item, so
        // each row needs non-null usageStats.
        appViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineChartActivity.loadUsageData(activity, apps.get(position).usageStats.getPackageName());
                dialog.dismiss();
                InterstitialAdManager.showAd(activity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the row's layout, icon and name views once, so binding does not search the view
     * tree again.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView iconView;
        TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_adpter_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_adapter_app_name);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ly_adapter_item);
        }
    }
}
