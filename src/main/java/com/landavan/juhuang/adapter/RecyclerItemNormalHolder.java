/*
 * Binds one case record to a list row that holds an inline video player, a text body and a title.
 * RecyclerNormalAdapter creates the holder from the row view, hands it the adapter and then calls
 * onBind for each position. onBind reuses this holder's one option builder and applies it to the
 * player with build, so settings from an earlier bind are overwritten on the next. All rows share
 * the play tag below, and the callbacks switch the global GSYVideoManager between muted and
 * unmuted as fullscreen is left or entered.
 */
package com.landavan.juhuang.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.ui.imagepicker.PickupProgressThumbVideoPlayer;
import com.landavan.lib_base.model.SuperModule;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 普通ViewHodler
 */

public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Play tag that, together with the row position, identifies which row owns the playing video;
     * RecyclerItemViewHolder uses the same string.
     */
    public static final String TAG = "RecyclerView2List";
    protected Context context;

    PickupProgressThumbVideoPlayer gsyVideoPlayer;
    TextView tv_name;
    TextView tv_title;
    ImageView imageView;
    /**
     * Created once per holder and reconfigured on every bind instead of being rebuilt.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public RecyclerItemNormalHolder(Context context, View v) {
        super(v);
        this.context = context;
        gsyVideoPlayer = v.findViewById(R.id.video_player);
        tv_name = v.findViewById(R.id.tv_name);
        tv_title = v.findViewById(R.id.tv_title);
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(final int position, SuperModule.casesModule videoModel) {

        // A null video URL becomes an empty string before it reaches the builder, so setUrl below
        // never receives null.
        if (videoModel.caseVideo == null) {
            videoModel.caseVideo = "";
        }
        gsyVideoPlayer.loadCoverImage(videoModel.cover, R.mipmap.ic_launcher);

        // caseText is parsed as HTML, so markup in it is shown styled rather than as raw tags.
        tv_name.setText(Html.fromHtml(videoModel.caseText));
        tv_title.setText(videoModel.caseName);
        // The title collapses with GONE when caseName is null or empty, so an unnamed item takes
        // no space. The explicit VISIBLE branch matters because a recycled row may have been
        // hidden by an earlier bind.
        if (!TextUtils.isEmpty(videoModel.caseName)) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // setPlayPosition and setPlayTag together mark this row as a playback slot, so the pair
        // for row 3 is (3, TAG); setCacheWithPlay caches the stream while it plays.
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setUrl(videoModel.caseVideo)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setPlayTag(TAG)//设置Tag
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        gsyVideoPlayer.resetPlayLogic();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        gsyVideoPlayer.setProgressvisiable(false);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // GSYVideoManager is a single global instance, so muting here on leaving
                        // fullscreen affects every row's playback. Entering fullscreen below turns
                        // sound back on.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        //对标题增加处理
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                });
        // Applies everything set above to this row's player, so it must run after all the setters.
        gsyVideoOptionBuilder.build(gsyVideoPlayer);
    }

    private ImageView getCoverImageView(String imageUrl) {
        //增加封面
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView);
        return imageView;
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Gives callers outside the holder access to this row's player view.
     */
    public PickupProgressThumbVideoPlayer getPlayer() {
        return gsyVideoPlayer;
    }
}
