/*
 * Renders topics as RecyclerView rows by asking an IHomeLesson host for each item, the count and
 * the last active topic id, so the adapter keeps no list of its own and reads the host's data at
 * bind time. Each row shows the topic name, words done out of the total, a percentage, a thumbnail
 * chosen by topic id, and an indicator visible only on the last active topic. Row taps go back to
 * the host as adapter positions, and rows show changed host data only after the adapter is
 * notified and rebinds them.
 */
package com.fentanor.ieltsexamwords.upgrade.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

public class HomeLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private IHomeLesson iHomeLesson;

    public HomeLessonAdapter(IHomeLesson iHomeLesson) {
        this.iHomeLesson = iHomeLesson;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        return new HomeLessonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upgrade_home_lesson_item, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder creates only HomeLessonViewHolder; the last active
     * id is read on every bind, so a change shows on the next rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HomeLessonViewHolder) holder).bindView(iHomeLesson.getHomeLessonItem(position),
                iHomeLesson.getLastActiveTopicId());
    }

    @Override
    public int getItemCount() {
        return iHomeLesson.getHomeLessonCount();
    }

    /**
     * Looks up its views once per row, and each bind only refills them.
     */
    private class HomeLessonViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView lessonThumbnail;
        private TextView lessonName;
        private TextView lessonLocaleName;
        private TextView tvPercentCompleted;
        private TextView tvRateCompleted;
        private LinearLayout topicIndicator;

        public HomeLessonViewHolder(@NonNull View itemView) {
            super(itemView);
            lessonThumbnail = itemView.findViewById(R.id.home_thumbnail_lesson);
            lessonName = itemView.findViewById(R.id.home_tv_lesson_name);
            lessonLocaleName = itemView.findViewById(R.id.home_tv_lesson_name_locale);
            tvPercentCompleted = itemView.findViewById(R.id.home_tv_topic_percent_completed);
            tvRateCompleted = itemView.findViewById(R.id.home_tv_topic_rate_completed);
            topicIndicator = itemView.findViewById(R.id.home_topic_indicator);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out, and that value is passed to the host as is.
                    iHomeLesson.onTopicItemClick(getAdapterPosition());
                }
            });
        }

        public void bindView(Topic item, int lastActiveTopicId) {
            lessonName.setText(item.getTopicName());
            // Skipped words count as done: 3 skipped plus 5 completed out of 20 shows "8/20" and
            // 40%.
            int numWordDone = item.getNumWordSkip() + item.getNumWordCompleted();
            String rateText = numWordDone + "/" + item.getNumWord();
            tvRateCompleted.setText(rateText);
            // Float division keeps the fraction before the int cast truncates it, so 7 of 30 gives
            // 23.33 and shows 23%; with a total of 0 the division yields NaN for 0 done (cast to
            // 0) or Infinity otherwise (cast to Integer.MAX_VALUE).
            int percent = (int) (numWordDone * 100.0f / item.getNumWord());
            tvPercentCompleted.setText(percent + "%");

            Glide.with(itemView.getContext()).load(getTopicThumbnailRes(item.getmTopicId())).into(lessonThumbnail);
            // Topic ids here are zero-based while the last active id runs one higher, so topic 0
            // is marked when the host reports 1.
            if (item.getmTopicId() + 1 == lastActiveTopicId) {
                topicIndicator.setVisibility(View.VISIBLE);
            } else {
                topicIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the zero-based topic ids 0 through 18 to bundled drawables; any other id returns -1.
     */
    private static int getTopicThumbnailRes(int topicId) {
        switch (topicId) {
            case 0:
                return R.drawable.set1_thoi_nien_thieu;
            case 1:
                return R.drawable.set2_health;
            case 2:
                return R.drawable.set3_kham_pha_vu_tru;
            case 3:
                return R.drawable.set4_information_tech;
            case 4:
                return R.drawable.set5_the_gioi_hien_dai;
            case 5:
                return R.drawable.set6_moi_truong;
            case 6:
                return R.drawable.set7_cuoc_song_thanh_thi;
            case 7:
                return R.drawable.set8_dulich_khampha;
            case 8:
                return R.drawable.set9_thuongmai;
            case 9:
                return R.drawable.set10_lichsu_thegioi;
            case 10:
                return R.drawable.set11_natural_world;
            case 11:
                return R.drawable.set12_ngonngu_giaotiep;
            case 12:
                return R.drawable.set13_nangluong;
            case 13:
                return R.drawable.set14_nghethuat;
            case 14:
                return R.drawable.set15_lifestyle;
            case 15:
                return R.drawable.set16_giaoduc;
            case 16:
                return R.drawable.set17_xaydung;
            case 17:
                return R.drawable.set18_baochi;
            case 18:
                return R.drawable.set19_luatphap;
            default:
                return -1;
        }


    }

    /**
     * Host contract: the adapter holds no data, so the count and the items at each position must
     * agree, and click positions are adapter positions.
     */
    public interface IHomeLesson {
        Topic getHomeLessonItem(int position);

        int getHomeLessonCount();

        int getLastActiveTopicId();

        void onTopicItemClick(int dataPosition);
    }
}
