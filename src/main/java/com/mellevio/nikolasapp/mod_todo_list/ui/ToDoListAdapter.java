package com.mellevio.nikolasapp.mod_todo_list.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.ToDoViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Red tones mark pending tasks whose date and time have passed, and green tones mark pending
     * tasks still ahead; all four are parsed once in the static block.
     */
    private static final int EXPIRED_BORDER_COLOR;
    private static final int EXPIRED_COLOR;
    private static final int PRIORITY_BORDER_COLOR_DEFAULT;
    private static final int PRIORITY_COLOR_DEFAULT;
    /**
     * Stored by reference, not copied; getItemCount and onBindViewHolder read it on every call.
     */
    private final List<ToDoItem> toDoList;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        PRIORITY_COLOR_DEFAULT = Color.parseColor("#4CAF50");
        PRIORITY_BORDER_COLOR_DEFAULT = Color.parseColor("#388E3C");
        EXPIRED_COLOR = Color.parseColor("#F44336");
        EXPIRED_BORDER_COLOR = Color.parseColor("#D32F2F");
    }

    public ToDoListAdapter(List<ToDoItem> toDoList) {
        Intrinsics.checkNotNullParameter(toDoList, "toDoList");
        this.toDoList = toDoList;
    }

    /**
     * Returns the distance from now to the item's date and time as MM:DDD:HH:MM, with a leading
     * "-" once that moment has passed. It returns "" when a parse yields null and "00:000:00:00"
     * when parsing throws.
     */
    private final String formatTimeRemaining(String dateStr, String timeStr) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date date = dateFormat.parse(dateStr);
            if (date == null) {
                return "";
            }
            Date time = timeFormat.parse(timeStr);
            if (time == null) {
                return "";
            }
            Calendar calDate = Calendar.getInstance();
            calDate.setTime(date);
            Calendar calTime = Calendar.getInstance();
            calTime.setTime(time);
            // Only HOUR_OF_DAY and MINUTE are copied, so the day comes from the date and the
            // seconds stay as the date parse left them.
            calDate.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
            calDate.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
            Date targetDateTime = calDate.getTime();
            Date now = new Date();
            long diffMillis = targetDateTime.getTime() - now.getTime();
            boolean isPast = diffMillis < 0;
            // The absolute value is split into units so every field stays non-negative, and the
            // sign is restored as a prefix at the end.
            long absMillis = Math.abs(diffMillis);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long totalDays = timeUnit.toDays(absMillis);
            // "months" are counted as blocks of 30 days
            long months = totalDays / 30;
            long days = totalDays % 30;
            // Each unit is taken modulo the next larger one, so a span of 1 day and 26 hours
            // counts as 2 days and 2 hours.
            long hours = timeUnit.toHours(absMillis) % 24;
            long minutes = timeUnit.toMinutes(absMillis) % 60;
            Locale locale = Locale.getDefault();
            // Example: 45 days, 3 hours and 7 minutes ahead gives totalDays 45, months 1, days 15,
            // hours 3, minutes 7, formatted as "01:015:03:07"; the same span in the past gives
            // "-01:015:03:07".
            String formatted = String.format(locale, "%02d:%03d:%02d:%02d", months, days, hours, minutes);
            return isPast ? "-" + formatted : formatted;
        } catch (Exception e) {
            return "00:000:00:00";
        }
    }

    /**
     * Combines date and time the same way formatTimeRemaining does and reports whether that moment
     * is before now. A parse failure or null result counts as not expired, so such rows keep the
     * pending colours.
     */
    private final boolean isTaskExpired(String dateStr, String timeStr) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date date = dateFormat.parse(dateStr);
            if (date == null) {
                return false;
            }
            Date time = timeFormat.parse(timeStr);
            if (time == null) {
                return false;
            }
            Calendar calDate = Calendar.getInstance();
            calDate.setTime(date);
            Calendar calTime = Calendar.getInstance();
            calTime.setTime(time);
            calDate.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
            calDate.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
            return calDate.getTime().before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Recolors the existing background in place when it is already a GradientDrawable. Otherwise
     * it installs a new oval. Both paths draw a 2-pixel border.
     */
    private final void setPriorityCircleColor(View priorityView, int color, int borderColor) {
        Drawable background = priorityView.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(2, borderColor);
            return;
        }
        GradientDrawable newDrawable = new GradientDrawable();
        newDrawable.setShape(GradientDrawable.OVAL);
        newDrawable.setColor(color);
        newDrawable.setStroke(2, borderColor);
        priorityView.setBackground(newDrawable);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.toDoList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ToDoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ToDoItem toDoItem = this.toDoList.get(position);
        holder.getText_description().setText(toDoItem.getEvnt_descr());
        holder.getText_date().setText(toDoItem.getEvnt_date());
        holder.getText_time().setText(toDoItem.getEvnt_time());
        // Both helpers parse on their own. An unparseable date shows "(00:000:00:00)" and is not
        // treated as expired.
        boolean taskExpired = isTaskExpired(toDoItem.getEvnt_date(), toDoItem.getEvnt_time());
        String timeRemaining = formatTimeRemaining(toDoItem.getEvnt_date(), toDoItem.getEvnt_time());
        holder.getText_time_remaining().setText("(" + timeRemaining + ")");
        // Done takes precedence over expired, so a finished task stays grey even if its time has
        // passed.
        if (toDoItem.isDone()) {
            holder.getText_description().setTextColor(Color.GRAY);
            holder.getText_time_remaining().setTextColor(Color.GRAY);
            setPriorityCircleColor(holder.getView_priority_circle(), Color.GRAY, Color.DKGRAY);
        } else if (taskExpired) {
            holder.getText_time_remaining().setTextColor(EXPIRED_COLOR);
            setPriorityCircleColor(holder.getView_priority_circle(), EXPIRED_COLOR, EXPIRED_BORDER_COLOR);
        } else {
            holder.getText_time_remaining().setTextColor(Color.DKGRAY);
            setPriorityCircleColor(holder.getView_priority_circle(), PRIORITY_COLOR_DEFAULT, PRIORITY_BORDER_COLOR_DEFAULT);
        }
        // Only a user value equal to "Demo" gets the info icon; any other value, including null,
        // gets the calendar icon.
        if (Intrinsics.areEqual(toDoItem.getEvnt_user(), "Demo")) {
            holder.getImg_avatar().setImageResource(android.R.drawable.ic_menu_info_details);
        } else {
            holder.getImg_avatar().setImageResource(android.R.drawable.ic_menu_my_calendar);
        }
        // Even positions (0, 2, 4...) get light grey and odd positions get white, giving striped
        // rows.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.LTGRAY);
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        // This block runs after the branch above and settles the final description, date and time
        // colours and the strike-through for done versus pending items.
        if (!toDoItem.isDone()) {
            holder.getText_description().setTextColor(Color.BLACK);
            holder.getText_date().setTextColor(Color.BLACK);
            holder.getText_time().setTextColor(Color.BLUE);
            // Strike-through is cleared explicitly because a recycled holder may last have shown a
            // done item.
            holder.getText_description().getPaint().setStrikeThruText(false);
            return;
        }
        holder.getText_description().setTextColor(Color.GRAY);
        holder.getText_date().setTextColor(Color.GRAY);
        holder.getText_time().setTextColor(Color.GRAY);
        holder.getText_description().getPaint().setStrikeThruText(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ToDoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo, parent, false);
        Intrinsics.checkNotNull(view);
        return new ToDoViewHolder(view);
    }

    /**
     * Looks up each child view once per holder so binding does not repeat findViewById; the
     * getters hand them to onBindViewHolder.
     */
    public static final class ToDoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_avatar;
        private final TextView text_date;
        private final TextView text_description;
        private final TextView text_time;
        private final TextView text_time_remaining;
        private final View view_priority_circle;

        public ToDoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View descriptionView = itemView.findViewById(R.id.text_description);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
            this.text_description = (TextView) descriptionView;
            View dateView = itemView.findViewById(R.id.text_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
            this.text_date = (TextView) dateView;
            View timeView = itemView.findViewById(R.id.text_time);
            Intrinsics.checkNotNullExpressionValue(timeView, "findViewById(...)");
            this.text_time = (TextView) timeView;
            View remainingView = itemView.findViewById(R.id.text_time_remaining);
            Intrinsics.checkNotNullExpressionValue(remainingView, "findViewById(...)");
            this.text_time_remaining = (TextView) remainingView;
            View avatarView = itemView.findViewById(R.id.img_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarView, "findViewById(...)");
            ImageView imageView = (ImageView) avatarView;
            this.img_avatar = imageView;
            View circleView = itemView.findViewById(R.id.view_priority_circle);
            Intrinsics.checkNotNullExpressionValue(circleView, "findViewById(...)");
            this.view_priority_circle = circleView;
            // When the avatar has no background, an oval GradientDrawable is installed. With
            // clipToOutline set, the image is clipped to that outline, so an oval background gives
            // a round avatar.
            Drawable background = imageView.getBackground();
            if (background == null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                background = gradientDrawable;
            }
            imageView.setBackground(background);
            imageView.setClipToOutline(true);
            // A tap anywhere on the row opens the menu; itemView is captured so the anchor is
            // found within this row.
            itemView.setOnClickListener(view -> showItemMenu(itemView, this, view));
        }

        // Opens the item's popup menu, anchored at its menu view
        public static void showItemMenu(View itemView, ToDoViewHolder toDoViewHolder, View view) {
            // The anchor lookup is limited to this row, and the popup takes its context from the
            // tapped view.
            View anchor = itemView.findViewById(R.id.view_todo_item_menu);
            Context context = view.getContext();
            PopupMenu popupMenu = new PopupMenu(context, anchor);
            popupMenu.inflate(R.menu.todo_item_menu);
            popupMenu.setOnMenuItemClickListener(item -> onItemMenuClick(toDoViewHolder, view, item));
            popupMenu.show();
        }

        /**
         * The return value tells PopupMenu whether the click was handled: true for the done, edit
         * and delete ids, false for any other id.
         */
        public static final boolean onItemMenuClick(ToDoViewHolder holder, View clickedView, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_done) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickedView.getContext();
                }
                return true;
            }
            if (itemId == R.id.action_edit) {
                return true;
            }
            return itemId == R.id.action_delete;
        }

        public final ImageView getImg_avatar() {
            return this.img_avatar;
        }

        public final TextView getText_date() {
            return this.text_date;
        }

        public final TextView getText_description() {
            return this.text_description;
        }

        public final TextView getText_time() {
            return this.text_time;
        }

        public final TextView getText_time_remaining() {
            return this.text_time_remaining;
        }

        public final View getView_priority_circle() {
            return this.view_priority_circle;
        }
    }
}
