/*
 * Connects PracticeActivity's view fields to the views in a root view and later releases them.
 * Construction looks up each view by its resource id and casts it to the field's declared type,
 * writing it straight into the activity; unbind() clears the same fields and drops the activity
 * reference. The object holds the activity between these two steps, so bind first and unbind at
 * most once.
 */
package com.fentanor.ieltsexamwords.upgrade.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.customview.ProgressLearn;

public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is what makes a second unbind()
   * throw.
   */
  private PracticeActivity target;

  /**
   * Searches the activity's whole window, so it must run after setContentView has inflated a
   * layout; otherwise the required lookups fail.
   */
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses the ButterKnife helper, which throws if the id is not found under source or
   * the view is not of the given class. The quoted text names the field in that error, so a
   * missing or retyped layout view fails at bind time rather than later.
   */
  public PracticeActivity_ViewBinding(PracticeActivity target, View source) {
    this.target = target;

    target.mScrollWordInfo = Utils.findRequiredViewAsType(source, R.id.sv_question_word_info, "field 'mScrollWordInfo'", ScrollView.class);
    target.mProgressPractice = Utils.findRequiredViewAsType(source, R.id.progress_practice, "field 'mProgressPractice'", ProgressLearn.class);
    target.mLayoutQuestionDefinition = Utils.findRequiredViewAsType(source, R.id.ll_word_question_definition, "field 'mLayoutQuestionDefinition'", LinearLayout.class);
    target.mLayoutQuestionImage = Utils.findRequiredViewAsType(source, R.id.ll_word_question_image, "field 'mLayoutQuestionImage'", LinearLayout.class);
    target.mLayoutQuestionAudio = Utils.findRequiredViewAsType(source, R.id.ll_word_question_audio, "field 'mLayoutQuestionAudio'", LinearLayout.class);
    target.mLayoutWordExample = Utils.findRequiredViewAsType(source, R.id.ll_word_info_example, "field 'mLayoutWordExample'", LinearLayout.class);
    target.mLayoutSeeMoreWordInfo = Utils.findRequiredViewAsType(source, R.id.ll_word_info_see_more, "field 'mLayoutSeeMoreWordInfo'", LinearLayout.class);
    target.mBtnSeeMoreWordInfo = Utils.findRequiredViewAsType(source, R.id.ll_btn_see_more_word_info, "field 'mBtnSeeMoreWordInfo'", LinearLayout.class);
    target.mTvWorTypeInQuestion = Utils.findRequiredViewAsType(source, R.id.tv_word_type_question_definition, "field 'mTvWorTypeInQuestion'", TextView.class);
    target.mTvWordDefinitionInQuestion = Utils.findRequiredViewAsType(source, R.id.tv_word_definition_question, "field 'mTvWordDefinitionInQuestion'", TextView.class);
    target.mPhotoWordInQuestion = Utils.findRequiredViewAsType(source, R.id.img_question_photo, "field 'mPhotoWordInQuestion'", ImageView.class);
    target.mBtnPlayWordAudioInQuestion = Utils.findRequiredViewAsType(source, R.id.ll_btn_word_audio, "field 'mBtnPlayWordAudioInQuestion'", LinearLayout.class);
    target.mTvWordPronunInQuestion = Utils.findRequiredViewAsType(source, R.id.tv_pronun_question_audio, "field 'mTvWordPronunInQuestion'", TextView.class);
    target.mTvWordInfoExample = Utils.findRequiredViewAsType(source, R.id.tv_practice_word_example, "field 'mTvWordInfoExample'", TextView.class);
    target.mTvCountPractice = Utils.findRequiredViewAsType(source, R.id.tv_count_practice, "field 'mTvCountPractice'", TextView.class);
    target.mTvPracticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_practice_question_title, "field 'mTvPracticeTitle'", TextView.class);
    target.mTvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_1, "field 'mTvAnswer1'", TextView.class);
    target.mTvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_2, "field 'mTvAnswer2'", TextView.class);
    target.mTvAnswer3 = Utils.findRequiredViewAsType(source, R.id.tv_answer_3, "field 'mTvAnswer3'", TextView.class);
    target.mTvCheckAnswer = Utils.findRequiredViewAsType(source, R.id.tv_check_answer, "field 'mTvCheckAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the reference can be cleared before the views are
    // released; the check below stops a repeated unbind.
    PracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so activity code that touches these views after
    // unbind gets a NullPointerException.
    target.mScrollWordInfo = null;
    target.mProgressPractice = null;
    target.mLayoutQuestionDefinition = null;
    target.mLayoutQuestionImage = null;
    target.mLayoutQuestionAudio = null;
    target.mLayoutWordExample = null;
    target.mLayoutSeeMoreWordInfo = null;
    target.mBtnSeeMoreWordInfo = null;
    target.mTvWorTypeInQuestion = null;
    target.mTvWordDefinitionInQuestion = null;
    target.mPhotoWordInQuestion = null;
    target.mBtnPlayWordAudioInQuestion = null;
    target.mTvWordPronunInQuestion = null;
    target.mTvWordInfoExample = null;
    target.mTvCountPractice = null;
    target.mTvPracticeTitle = null;
    target.mTvAnswer1 = null;
    target.mTvAnswer2 = null;
    target.mTvAnswer3 = null;
    target.mTvCheckAnswer = null;
  }
}
