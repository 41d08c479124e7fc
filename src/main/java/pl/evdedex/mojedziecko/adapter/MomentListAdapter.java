/*
 * Shows a list of Moment entries in a RecyclerView with sticky month headers. getItemViewType
 * picks one of five row kinds for each moment, and onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder fills the row and sets tap handlers that either open MomentActivity
 * for the moment or post a MomentShareEvent on the injected EventBus. The sticky-header library
 * groups neighbouring rows by getHeaderId, which is the moment's month id, and draws one
 * ViewHolderHeader for each group. The list given to the constructor is stored by reference, and
 * both binding and click handlers index into it by position.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.MomentActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.MomentShareEvent;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Strings;
import pl.evdedex.mojedziecko.view.RecyclerPartnerAdvertViewHolder;

public class MomentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. TYPE_DEFAULT_MOMENT reuses the no-photo layout and holder but is bound
     * without a share action.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_NO_PHOTO = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_PARTNER_ADVERT = 3;
    private static final int TYPE_DEFAULT_MOMENT = 4;
    /**
     * Set by Injector.inject in the constructor. settings is read in getItemViewType and bus in
     * the share click handlers.
     */
    @Inject
    EventBus bus;
    @Inject
    SettingsService settings;
    @Inject
    AdvertService advertService;
    private List<Moment> momentsList;
    private Context context;
    /**
     * The "dd MMM" pattern prints the day and a short month name, for example 05 Mar for 5 March.
     */
    private DateTimeFormatter formatter;

    public MomentListAdapter(List<Moment> momentsList, Context context) {
        // Injection runs first, so settings is already set when RecyclerView starts asking for
        // view types.
        Injector.inject(this);
        this.momentsList = momentsList;
        this.context = context;
        formatter = DateTimeFormat.forPattern("dd MMM");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_PHOTO:
                View photoItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_moments_item, parent, false);
                vh = new ViewHolderPhoto(photoItem);
                break;
            case TYPE_NO_PHOTO:
                View noPhotoItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_moments_item_no_photo, parent, false);
                vh = new ViewHolderNoPhoto(noPhotoItem);
                break;
            case TYPE_EMPTY:
                View emptyItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_empty_list_item, parent, false);
                // INVISIBLE keeps the empty row's space in the layout while showing nothing.
                emptyItem.setVisibility(View.INVISIBLE);
                vh = new ViewHolderEmpty(emptyItem);
                break;
            case TYPE_DEFAULT_MOMENT:
                View defaultItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_moments_item_no_photo, parent, false);
                vh = new ViewHolderNoPhoto(defaultItem);
                break;
            case TYPE_PARTNER_ADVERT:
                View partnerAdvertItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_moments_partner_advert, parent, false);
                // onBindViewHolder binds nothing for advert rows, so this holder is only created
                // here and never filled by the adapter.
                vh = new RecyclerPartnerAdvertViewHolder(partnerAdvertItem);
                break;
            default:
                break;

        }
        return vh;
    }

    /**
     * Dispatches on the view type that RecyclerView got from getItemViewType for this position.
     * The casts match the holders that onCreateViewHolder builds for each type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_PARTNER_ADVERT:
                break;
            case TYPE_PHOTO:
                ViewHolderPhoto photoHolder = (ViewHolderPhoto) viewHolder;
                photoHolder.populateView(momentsList.get(position), formatter);
                photoHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read with getAdapterPosition when the tap happens rather
                        // than captured at bind time, so the handler picks the current moment
                        // after rows have shifted without a rebind.
                        Moment moment = momentsList.get(photoHolder.getAdapterPosition());
                        showSingleMoment(moment);
                    }
                });

                // Share posts a MomentShareEvent carrying the moment on the bus. Any subscriber to
                // that event does the actual sharing.
                photoHolder.shareMoment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Moment moment = momentsList.get(photoHolder.getAdapterPosition());
                        bus.post(new MomentShareEvent(moment));
                    }
                });
                break;
            case TYPE_NO_PHOTO:
                ViewHolderNoPhoto noPhotoHolder = (ViewHolderNoPhoto) viewHolder;
                noPhotoHolder.populateView(momentsList.get(position), formatter);
                noPhotoHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Moment moment = momentsList.get(noPhotoHolder.getAdapterPosition());
                        showSingleMoment(moment);
                    }
                });
                noPhotoHolder.shareMoment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Moment moment = momentsList.get(noPhotoHolder.getAdapterPosition());
                        bus.post(new MomentShareEvent(moment));
                    }
                });
                break;
            case TYPE_DEFAULT_MOMENT:
                ViewHolderNoPhoto defaultMomentHolder = (ViewHolderNoPhoto) viewHolder;
                defaultMomentHolder.populateView(momentsList.get(position), formatter);
                defaultMomentHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Moment moment = momentsList.get(defaultMomentHolder.getAdapterPosition());
                        showSingleMoment(moment);
                    }
                });
                // Holders are pooled per view type, so this hidden share control stays on
                // default-moment holders and does not reach TYPE_NO_PHOTO rows. INVISIBLE keeps
                // the row laid out like a normal no-photo row.
                defaultMomentHolder.shareMoment.setVisibility(View.INVISIBLE);
                break;
            case TYPE_EMPTY:
            default:
                break;
        }
    }

    /**
     * Starts MomentActivity with the moment passed as the "moment_key" extra, then sends an
     * analytics event for the tap.
     */
    private void showSingleMoment(Moment moment) {
        Intent intent = new Intent(context, MomentActivity.class);
        // NEW_TASK lets the start succeed from a non-activity context. CLEAR_TOP reuses a
        // MomentActivity already on the back stack and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("moment_key", moment);
        context.startActivity(intent);

        // context is cast to BaseMojeDzieckoActivity to get the screen identifier, so the adapter
        // must be built with such an activity as its context.
        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(), "Momenty", "Tap - Kliknięcie", "otwarcie ekranu -> Moment [pojedynczy]");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_moments_header, parent, false);
        return new ViewHolderHeader(header);
    }

    /**
     * Fills the header from the moment at the given row. Rows that share a header id share a month
     * id, so any row in the group gives the same title.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ViewHolderHeader tempHolder = (ViewHolderHeader) viewholder;
        Moment moment = momentsList.get(position);
        tempHolder.populateView(moment);
    }

    /**
     * The header id decides grouping: neighbouring rows with the same id sit under a single
     * header.
     */
    @Override
    public long getHeaderId(int position) {
        Moment moment = momentsList.get(position);
        if (moment.isEmptyItem()) {
            // Empty items get a negative id, which the sticky-header library treats as having no
            // header.
            return -1;
        }
        // Example: every moment from month 3 returns 3, so a run of them shares one header.
        return moment.getMonthId();
    }

    /**
     * The order of the checks sets priority. The default-moment test comes first, then advert,
     * then empty, and finally whether a thumbnail path exists.
     */
    @Override
    public int getItemViewType(int position) {
        Moment moment = momentsList.get(position);
        // This matches only while settings says the default moment has not been deleted and the
        // description contains the default_moment_description text. After deletion the same moment
        // falls through to the checks below.
        if (!settings.isDefaultMomentDeleted() && !TextUtils.isEmpty(moment.getDescription()) && moment.getDescription().contains(context.getString(R.string.default_moment_description))) {
            return TYPE_DEFAULT_MOMENT;
        }
        if (moment.isPartnerAdvert()) {
            return TYPE_PARTNER_ADVERT;
        }
        // Empty items come before the path check. Any other moment with an empty miniature path
        // gets a text-only row, and one with a path gets a photo row.
        if (moment.isEmptyItem()) {
            return TYPE_EMPTY;
        } else if (Strings.isEmpty(moment.getPathToMiniatureImage())) {
            return TYPE_NO_PHOTO;
        } else {
            return TYPE_PHOTO;
        }

    }

    @Override
    public int getItemCount() {
        return momentsList.size();
    }

    /**
     * Row holder for moments with a thumbnail. populateView sets the description and formatted
     * date, then starts loading the image from the miniature path.
     */
    public static class ViewHolderPhoto extends RecyclerView.ViewHolder {
        private View view;

        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.create_date)
        TextView date;
        @BindView(R.id.share_container)
        LinearLayout shareMoment;
        @BindView(R.id.moment_photo)
        SimpleDraweeView momentPhoto;

        public ViewHolderPhoto(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }

        public void populateView(Moment moment, final DateTimeFormatter formatter) {
            description.setText(moment.getDescription());
            date.setText(formatter.print(moment.getMomentDate()));
            initializeMomentPhoto(moment.getPathToMiniatureImage());
        }

        /**
         * Builds a Fresco controller for the local file at pathToMiniature and attaches a listener
         * that adjusts the view when the load finishes or fails.
         */
        private void initializeMomentPhoto(String pathToMiniature) {
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo != null) {
                        // Width is cast to float before dividing so the ratio keeps its fraction.
                        // For example, 800 by 600 gives 1.333 instead of 1.
                        float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                        momentPhoto.setAspectRatio(aspectRatio);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // On a failed load the photo view is set to GONE, so the row collapses to its
                    // text.
                    momentPhoto.setVisibility(View.GONE);
                }
            };

            // Uri.fromFile turns the path into a file URI for Fresco to load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.fromFile(new File(pathToMiniature)))
                    .build();
            momentPhoto.setController(controller);
        }
    }

    /**
     * Holder for moments without a thumbnail, and also for the default moment. It only sets the
     * description and date text.
     */
    public static class ViewHolderNoPhoto extends RecyclerView.ViewHolder {
        private View view;

        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.create_date)
        TextView date;
        @BindView(R.id.share_container)
        LinearLayout shareMoment;

        public ViewHolderNoPhoto(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }

        public void populateView(Moment moment, final DateTimeFormatter formatter) {
            description.setText(moment.getDescription());
            date.setText(formatter.print(moment.getMomentDate()));
        }
    }

    /**
     * Placeholder holder for empty items. Nothing is bound to it.
     */
    public static class ViewHolderEmpty extends RecyclerView.ViewHolder {
        private View view;

        public ViewHolderEmpty(View itemView) {
            super(itemView);
            view = itemView;
        }

    }

    /**
     * Sticky header that shows the month of the rows beneath it.
     */
    public static class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.header_title)
        TextView headerTitle;

        public ViewHolderHeader(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }

        /**
         * Month id 0 shows "Noworodek", and any other id shows the number followed by ". miesiąc".
         * For example, 3 gives "3. miesiąc".
         */
        public void populateView(Moment moment) {
            if (moment.getMonthId() == 0) {
                headerTitle.setText("Noworodek");
            } else {
                headerTitle.setText(moment.getMonthId() + ". miesiąc");
            }
        }
    }

}
