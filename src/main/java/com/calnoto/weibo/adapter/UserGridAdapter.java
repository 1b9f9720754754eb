/*
 * Shows users in a grid built from list rows of three cells each. getCount turns the user count
 * into a row count, and getView maps a row index back to up to three consecutive users. bindCell
 * then fills or hides each cell, attaching a click listener that carries that user. Cell images
 * are made square at a third of MainConstants.SCREEN_WIDTH. itemSize, a third of the display width
 * read in the constructor, supplies the thumbnail URL dimensions.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MiscUtils;

import java.util.List;

import unnamed.UserGridClickListener;

public class UserGridAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater = null;
    /**
     * Cells per row; getCount and the index arithmetic in getView depend on it, while the holder
     * has exactly three fixed cells.
     */
    private final int columns = 3;
    private Context context;
    private int itemSize;

    public static Context getContext(UserGridAdapter adapter) {
        return adapter.context;
    }

    public UserGridAdapter(Context context, List items) {
        super();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Integer division drops any remainder: a width of 1080 gives 360, and 1081 also gives
        // 360.
        int screenWidth = display.getWidth();
        itemSize = screenWidth / columns;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }

        // Ceiling division: 7 users make 3 rows, 6 make 2 and 0 make 0. A null list is zero rows.
        return (items.size() % columns == 0 ? items.size() / columns : (items
                .size() / columns + 1));
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index, not a user.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {

        ArrayOfVUser user0 = null;
        ArrayOfVUser user1 = null;
        ArrayOfVUser user2 = null;

        // Row r holds the users at r*3, r*3+1 and r*3+2, and indices past the end stay null. For
        // example, with 7 users, row 2 gets only the user at index 6.
        if (row * columns < items.size()) {
            user0 = (ArrayOfVUser) items.get(row * columns);
        }

        if (row * columns + 1 < items.size()) {
            user1 = (ArrayOfVUser) items.get(row * columns + 1);
        }

        if (row * columns + 2 < items.size()) {
            user2 = (ArrayOfVUser) items.get(row * columns + 2);
        }

        UserGridHolder holder = null;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.user_grid_list_item, null);
            // One params object, with width and height both a third of the stored screen width,
            // makes every image square.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(MainConstants.SCREEN_WIDTH / 3, MainConstants.SCREEN_WIDTH / 3);
            holder = new UserGridHolder();
            holder.image00 = (ImageView) convertView.findViewById(R.id.image_00);
            holder.image00.setLayoutParams(params);
            holder.image01 = (ImageView) convertView.findViewById(R.id.image_01);
            holder.image01.setLayoutParams(params);
            holder.image02 = (ImageView) convertView.findViewById(R.id.image_02);
            holder.image02.setLayoutParams(params);

            holder.name00 = (TextView) convertView.findViewById(R.id.name_00);
            holder.name01 = (TextView) convertView.findViewById(R.id.name_01);
            holder.name02 = (TextView) convertView.findViewById(R.id.name_02);
            holder.layout00 = (FrameLayout) convertView.findViewById(R.id.layout_00);
            holder.layout01 = (FrameLayout) convertView.findViewById(R.id.layout_01);
            holder.layout02 = (FrameLayout) convertView.findViewById(R.id.layout_02);

            convertView.setTag(holder);
        } else {
            holder = (UserGridHolder) convertView.getTag();
        }

        bindCell(holder.layout00, holder.name00, holder.image00, user0);
        bindCell(holder.layout01, holder.name01, holder.image01, user1);
        bindCell(holder.layout02, holder.name02, holder.image02, user2);

        return convertView;
    }

    private void bindCell(FrameLayout layout, TextView nameTxt, ImageView
            imageView, ArrayOfVUser user) {
        // Cleared first so a recycled row never shows the previous user's name or picture.
        nameTxt.setText("");
        imageView.setImageBitmap(null);

        if (user == null) {
            // INVISIBLE keeps the empty cell's space, so the filled cells stay in their columns.
            layout.setVisibility(View.INVISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new UserGridClickListener(this, user));
            String urlThumb = user.getUserPicUrl();
            // Only URLs containing the USERPIC_FLAG marker are rewritten with itemSize as both
            // dimensions.
            if (urlThumb != null && urlThumb.contains(MainConstants.USERPIC_FLAG)) {
                urlThumb = MiscUtils.convertPicURLDimensions2(user.getUserPicUrl
                        (), itemSize, itemSize);
            }
            GlideUtils.displayImage(user.getUserPicUrl(),
                    imageView);
            nameTxt.setText(user.getUserName());
        }
    }

    /**
     * Three fixed cells per row, each a frame, an image and a name, looked up once per inflated
     * row.
     */
    public class UserGridHolder {
        public FrameLayout layout00, layout01, layout02;
        public ImageView image00, image01, image02;
        public TextView name00, name01, name02;
    }
}
