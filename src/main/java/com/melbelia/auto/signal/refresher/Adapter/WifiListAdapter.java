/*
 * Renders a list of WifiSignal rows, each showing the SSID, the raw level with " dbm" and the
 * strength text, and forwards taps to the listener passed in. A row whose SSID matches
 * WifiSignalStrengthActivity.selected_wifisignal gets the selected background and connected icon;
 * all others get the unselected pair. Both value texts are coloured by the absolute level in three
 * bands. Taps on the info icon report type "INFO" and taps elsewhere on the row report "WIFI",
 * both with that row's WifiSignal.
 */
package com.melbelia.auto.signal.refresher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.auto.signal.refresher.Activity.WifiSignalStrengthActivity;
import com.melbelia.auto.signal.refresher.Model.WifiSignal;
import com.melbelia.auto.signal.refresher.R;

import java.util.ArrayList;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> {

    /**
     * The caller's list is kept by reference, so its current size is what getItemCount returns.
     */
    private ArrayList<WifiSignal> wifiList;
    private OnItemClickListener listener;
    public Context mcontext;

    public interface OnItemClickListener {
        /**
         * The type argument is "INFO" for the info icon and "WIFI" for the row itself.
         */
        void onItemClick(WifiSignal wifiNetwork, String type);
    }


    public WifiListAdapter(Context mcontext, ArrayList<WifiSignal> wifiList, OnItemClickListener listener) {
        this.wifiList = wifiList;
        this.listener = listener;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public WifiListAdapter.WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        return new WifiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WifiListAdapter.WifiViewHolder holder, int position) {
        WifiSignal wifiNetwork = wifiList.get(position);
        // Texts and click handlers are set in bind, while selection styling and colours are
        // applied below.
        holder.bind(wifiNetwork, listener);
        int magnitude;
        // Levels are negative dBm, so the absolute value is taken; -65 becomes 65.
        magnitude = Math.abs(wifiNetwork.getLevel());
        // The SSID comparison ignores case, and selected_wifisignal must be non-null whenever a
        // row is bound.
        if(wifiNetwork.getSsid().equalsIgnoreCase(WifiSignalStrengthActivity.selected_wifisignal.getSsid())){
            // Both branches set the background and icon because a recycled holder would otherwise
            // keep the styling of the row it showed before.
            holder.rl_main.setBackground(mcontext.getResources().getDrawable(R.drawable.item_selected));
            holder.iv_album_icon.setImageResource(R.drawable.icon_wifi_connected);
        }else{
            holder.rl_main.setBackground(mcontext.getResources().getDrawable(R.drawable.item_unselected));
            holder.iv_album_icon.setImageResource(R.drawable.icon_available_wifi_list);
        }

        // Magnitude above 70 uses R.color.poor, 51 to 70 uses R.color.good, and 50 or less uses
        // R.color.excellent, the same bounds as the row's strength text.
        if (magnitude > 70) {
            holder.tv_dbm_value.setTextColor(mcontext.getResources().getColor(R.color.poor));
            holder.tv_wifi_dmb_value.setTextColor(mcontext.getResources().getColor(R.color.poor));
        } else if (magnitude > 50) {
            holder.tv_dbm_value.setTextColor(mcontext.getResources().getColor(R.color.good));
            holder.tv_wifi_dmb_value.setTextColor(mcontext.getResources().getColor(R.color.good));
        }else{
            holder.tv_dbm_value.setTextColor(mcontext.getResources().getColor(R.color.excellent));
            holder.tv_wifi_dmb_value.setTextColor(mcontext.getResources().getColor(R.color.excellent));
        }
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    /**
     * Looks up the row's views once so rebinding only changes their contents.
     */
    static class WifiViewHolder extends RecyclerView.ViewHolder {
        TextView tv_wifi_name, tv_wifi_dmb_value, tv_dbm_value;
        ImageView iv_wifi_info, iv_album_icon;
        RelativeLayout rl_main;

        WifiViewHolder(View itemView) {
            super(itemView);
            tv_wifi_name = itemView.findViewById(R.id.tv_wifi_name);
            tv_wifi_dmb_value = itemView.findViewById(R.id.tv_wifi_dmb_value);
            tv_dbm_value = itemView.findViewById(R.id.tv_dbm_value);
            iv_wifi_info = itemView.findViewById(R.id.iv_wifi_info);
            iv_album_icon = itemView.findViewById(R.id.iv_album_icon);
            rl_main = itemView.findViewById(R.id.rl_main);
        }

        /**
         * New click handlers are attached on every bind, replacing those of the row this holder
         * showed before, so a tap always reports the currently bound network.
         */
        void bind(final WifiSignal wifiNetwork, final OnItemClickListener listener) {
            tv_wifi_name.setText(wifiNetwork.getSsid());
            // The level is shown with its sign, for example "-65 dbm".
            tv_dbm_value.setText(wifiNetwork.getLevel() + " dbm");
            tv_wifi_dmb_value.setText(wifiNetwork.getSignalStrength());
            iv_wifi_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(wifiNetwork, "INFO");
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(wifiNetwork, "WIFI");
                }
            });
        }
    }
}
