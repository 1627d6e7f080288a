/*
 * Binds a case record to a list row whose video plays through a shared GSYVideoHelper rather than
 * through a player of its own. setVideoHelper must be called before onBind, because both onBind
 * and the click handler use the helper and its builder. A click records this row's position and
 * tag in the helper, refreshes the whole adapter, sets the title and URL on the shared builder,
 * and then starts playback.
 */
package com.landavan.juhuang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavan.juhuang.R;
import com.landavan.lib_base.model.SuperModule;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * 列表播放ViewHodler
 */
public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "RecyclerView2List";
    protected Context context;
    FrameLayout listItemContainer;
    TextView tv_name;
    ImageView listItemBtn;
    ImageView imageView;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecyclerItemViewHolder(Context context, View v) {
        super(v);
        this.context = context;

        tv_name = v.findViewById(R.id.tv_name);
        listItemBtn = v.findViewById(R.id.tv_name);
        imageView = new ImageView(context);
    }

    public void onBind(final int position, SuperModule.casesModule videoModel) {


        //增加封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.iv_default_bg);
        tv_name.setText(Html.fromHtml(videoModel.caseText));
        // Registers this row's position, cover image and container with the helper under the
        // shared tag.
        smallVideoHelper.addVideoPlayer(position, imageView, TAG, listItemContainer, listItemBtn);

        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoHelper.setPlayPositionAndTag(position, RecyclerItemViewHolder.TAG);
                // The full refresh rebinds every row, and each rebind calls addVideoPlayer again,
                // so all rows re-register once the active position changes.
                getRecyclerBaseAdapter().notifyDataSetChanged();
                // The title comes from the position, so row 2 gets "title 2". URL and title are
                // set on the shared builder before startPlay reads them.
                gsySmallVideoHelperBuilder
                        .setVideoTitle("title " + position)
                        .setUrl(videoModel.caseVideo);

                //点击之后开始播放
                smallVideoHelper.startPlay();
            }
        });
    }

    /**
     * Must run before onBind, which uses both references without a null check.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
