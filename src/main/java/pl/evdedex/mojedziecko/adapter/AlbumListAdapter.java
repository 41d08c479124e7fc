/*
 * Every row type is decided by looking at the album: the partner advert and empty markers come
 * from flags on Album, and any other album triggers a database query for its moments to see
 * whether one has a miniature image. Binding queries the moments again for the count and the
 * cover. Advert and empty rows get nothing bound here. A tap on a photo or no-photo row starts
 * SingleAlbumActivity and sends an analytics hit through the context, so the context must be a
 * BaseMojeDzieckoActivity. Share taps post AlbumShareEvent on the EventBus injected into each
 * holder.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.SingleAlbumActivity;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.AlbumShareEvent;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.StringConjugation;
import pl.evdedex.mojedziecko.view.RecyclerPartnerAdvertViewHolder;

/**
 * One row per album: with the newest photo of its moments as cover, or with the album's skin when
 * none of its moments has a photo; plus the partner advert row and the trailing empty row. A row
 * tap opens the album; its share area posts AlbumShareEvent.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_EMPTY is also the fallback in onCreateViewHolder for any unknown type.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_NO_PHOTO = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_PARTNER_ADVERT = 3;

    /**
     * Filled by Injector.inject in the constructor. It is queried twice for each bound album row:
     * once for its type and once for its content.
     */
    @Inject DatabaseDataSource databaseDataSource;

    private List<Album> albumsList;
    /**
     * Used to start activities and cast to BaseMojeDzieckoActivity for the analytics identifier.
     */
    private Context context;

    /**
     * The list is kept, not copied; its owner notifies the adapter of changes.
     */
    public AlbumListAdapter(List<Album> albumsList, Context context) {
        Injector.inject(this);
        this.albumsList = albumsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PHOTO:
                return new ViewHolderPhoto(inflater.inflate(R.layout.view_album_item, parent, false));
            case TYPE_NO_PHOTO:
                return new ViewHolderNoPhoto(inflater.inflate(R.layout.view_album_item_no_photo, parent, false));
            case TYPE_PARTNER_ADVERT:
                // The partner advert holder gets no binding in onBindViewHolder. Whatever it shows
                // comes from the holder itself.
                return new RecyclerPartnerAdvertViewHolder(inflater.inflate(R.layout.view_moments_partner_advert, parent, false));
            case TYPE_EMPTY:
            default:
                View emptyItem = inflater.inflate(R.layout.view_empty_list_item, parent, false);
                // Keeps its height as spacing below the last album, but shows nothing.
                emptyItem.setVisibility(View.INVISIBLE);
                return new ViewHolderEmpty(emptyItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_PHOTO: {
                final ViewHolderPhoto holder = (ViewHolderPhoto) viewHolder;
                Album album = albumsList.get(position);
                // A second query, separate from getItemViewType. The cover found here is non-null
                // as long as the album's moments did not change between the two calls.
                List<Moment> moments = databaseDataSource.getMomentsByAlbum(album.getId());
                holder.populateView(album, moments.size(), getCoverPath(moments));
                bindRowClick(holder, holder.view);
                break;
            }
            case TYPE_NO_PHOTO: {
                final ViewHolderNoPhoto holder = (ViewHolderNoPhoto) viewHolder;
                Album album = albumsList.get(position);
                holder.populateView(album, databaseDataSource.getMomentsByAlbum(album.getId()).size());
                bindRowClick(holder, holder.view);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shared by both album row types, so a tap behaves the same whether or not the album has a
     * cover.
     */
    private void bindRowClick(final RecyclerView.ViewHolder holder, View row) {
        // The position is read at click time, so a row moved by later changes opens its album.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleAlbum(albumsList.get(holder.getAdapterPosition()));
            }
        });
    }

    private void showSingleAlbum(Album album) {
        Intent intent = new Intent(context, SingleAlbumActivity.class);
        // The album goes into the intent under "album_key", so Album must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("album_key", album);
        context.startActivity(intent);
        // The hit is sent after the activity is started. The cast fails with ClassCastException if
        // the adapter was given any other kind of Context.
        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(), "Momenty", "Tap - Kliknięcie", "otwarcie ekranu -> Album [pojedynczy]");
    }

    @Override
    public int getItemViewType(int position) {
        Album album = albumsList.get(position);
        // Marker albums are recognised before any database query, so only real albums cost a
        // lookup.
        if (album.isPartnerAdvert()) {
            return TYPE_PARTNER_ADVERT;
        }
        if (album.isEmptyItem()) {
            return TYPE_EMPTY;
        }
        // An album whose moments have no miniature image, including an album with no moments, gets
        // the skin row.
        return getCoverPath(databaseDataSource.getMomentsByAlbum(album.getId())) != null ? TYPE_PHOTO : TYPE_NO_PHOTO;
    }

    @Override
    public int getItemCount() {
        return albumsList.size();
    }

    /**
     * The photo of the newest moment that has one, or null.
     */
    private static String getCoverPath(List<Moment> moments) {
        // Returns the first non-empty miniature path in list order, so "newest" depends on the
        // order getMomentsByAlbum returns. For example, paths null, "", "/a.jpg", "/b.jpg" give
        // "/a.jpg". An empty list gives null.
        for (Moment moment : moments) {
            if (!TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
                return moment.getPathToMiniatureImage();
            }
        }
        return null;
    }

    private static AlbumType typeOf(Album album) {
        // An album without a type falls back to the first AlbumType constant for its skin.
        return album.getType() != null ? album.getType() : AlbumType.values()[0];
    }

    public static class ViewHolderPhoto extends RecyclerView.ViewHolder {
        /**
         * Each holder gets its own injected bus reference, which is used only by the share
         * listener.
         */
        @Inject EventBus bus;

        View view;
        SimpleDraweeView albumPhoto;
        TextView albumName;
        TextView momentsCount;
        LinearLayout shareAlbum;

        public ViewHolderPhoto(View itemView) {
            super(itemView);
            Injector.inject(this);
            view = itemView;
            albumPhoto = itemView.findViewById(R.id.album_photo);
            albumName = itemView.findViewById(R.id.album_name);
            momentsCount = itemView.findViewById(R.id.album_moments_count);
            shareAlbum = itemView.findViewById(R.id.share_container);
        }

        public void populateView(final Album album, int count, String coverPath) {
            albumName.setText(album.getAlbumName());
            momentsCount.setText(StringConjugation.getMomentConjugation(count));
            albumPhoto.setImageURI(Uri.fromFile(new File(coverPath)));
            // The listener is replaced on every bind, so a recycled holder shares the album it
            // shows now.
            shareAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bus.post(new AlbumShareEvent(album));
                }
            });
        }
    }

    public static class ViewHolderNoPhoto extends RecyclerView.ViewHolder {
        @Inject EventBus bus;

        View view;
        ImageView albumWallpaper;
        TextView albumName;
        TextView momentsCount;
        LinearLayout shareAlbum;

        public ViewHolderNoPhoto(View itemView) {
            super(itemView);
            Injector.inject(this);
            view = itemView;
            albumWallpaper = itemView.findViewById(R.id.album_wallpaper);
            albumName = itemView.findViewById(R.id.album_name);
            momentsCount = itemView.findViewById(R.id.album_moments_count);
            shareAlbum = itemView.findViewById(R.id.share_container);
        }

        public void populateView(final Album album, int count) {
            albumName.setText(album.getAlbumName());
            momentsCount.setText(StringConjugation.getMomentConjugation(count));
            // The skin picture is the small wallpaper resource of the album's type, or of the
            // fallback type.
            albumWallpaper.setImageResource(typeOf(album).getSmallWallpaperResId());
            shareAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bus.post(new AlbumShareEvent(album));
                }
            });
        }
    }

    /**
     * Holds no views. The row only keeps its height.
     */
    public static class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public ViewHolderEmpty(View itemView) {
            super(itemView);
        }
    }
}
