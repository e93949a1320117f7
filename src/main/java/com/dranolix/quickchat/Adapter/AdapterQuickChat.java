/*
 * Shows a list of favourites, each as a name and profile picture, using the view-holder pattern: a
 * row is inflated only when the ListView passes no convertView, and its child views are looked up
 * once and kept in the row's tag for reuse.
 */
package com.dranolix.quickchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.Model.GetChatHistoryResponse.GetFavouriteListResponse;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.Uttils;

import java.util.ArrayList;

public class AdapterQuickChat extends BaseAdapter {

    Context context;
    /**
     * The initializer's empty list is replaced in the constructor by the caller's list, held by
     * reference.
     */
    ArrayList<GetFavouriteListResponse> data= new ArrayList<>();
    private ImageLoader imageLoader;
    private ArrayList<GetFavouriteListResponse> arrayList;


    public AdapterQuickChat(Context context, ArrayList<GetFavouriteListResponse> list_group) {
        this.context = context;
        this.data = list_group;

        this.arrayList = new ArrayList<GetFavouriteListResponse>();
        this.arrayList.addAll(data);
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout attributes on the row's root element are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_quickchat, null);
            holder.txt_ProfileName = (TextView) convertView.findViewById(R.id.txt_ProfileName);
            holder.iv_ProfileImage = (ImageView) convertView.findViewById(R.id.iv_ProfilePic);

            // The font is set only when a row is created and reused rows keep it, while the name
            // and image are set on every call for the current position.
            Uttils.setupFont(context,holder.txt_ProfileName, "Raleway-Medium.ttf");


            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        holder.txt_ProfileName.setText(data.get(position).getName());

        // The image loads only for a non-null, non-empty path that forms a valid URL. Otherwise
        // a null address cancels any load still pending for the view and clears it.
        if (data.get(position).getProfilePic() != null && !data.get(position).getProfilePic().equals("") && Uttils.isValidUrl(Constants.str_ImageUrl + data.get(position).getProfilePic())) {
            imageLoader.displayImage(Constants.str_ImageUrl + data.get(position).getProfilePic(), holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
        } else {
            imageLoader.displayImage(null, holder.iv_ProfileImage, QuickChat.getProductImageDisplayOption(context));
        }
        return convertView;
    }
    //View holder class to hold view items of listview item
    public class ViewHolder{
        TextView txt_ProfileName;
        ImageView iv_ProfileImage;

    }
}
