/*
 * Abstract binding for the fragment_audio_listen layout. It holds final references to eleven views
 * with ids (two text views, eight image views and a seek bar) and the ListenAudioViewModel the
 * layout reads. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and bind attaches to a tree already inflated from it. Because the class is abstract, the
 * object these factories return is a subclass that implements setViewModel, so callers obtain the
 * binding first and then hand it the model.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioViewModel;

public abstract class FragmentAudioListenBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioLength;

  @NonNull
  public final TextView cuttentLength;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShoucang;

  @NonNull
  public final ImageView loopingButton;

  @NonNull
  public final ImageView playBackButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playNextButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView showAudiosButton;

  @Bindable
  protected ListenAudioViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observable fields the subclass watches. Views are stored
   * in argument order, so two arguments of the same type swapped by a caller would go unnoticed.
   */
  protected FragmentAudioListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioLength, TextView cuttentLength, ImageView ivDownload, ImageView ivShare,
      ImageView ivShoucang, ImageView loopingButton, ImageView playBackButton,
      ImageView playButton, ImageView playNextButton, SeekBar seekbar,
      ImageView showAudiosButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLength = audioLength;
    this.cuttentLength = cuttentLength;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.ivShoucang = ivShoucang;
    this.loopingButton = loopingButton;
    this.playBackButton = playBackButton;
    this.playButton = playButton;
    this.playNextButton = playNextButton;
    this.seekbar = seekbar;
    this.showAudiosButton = showAudiosButton;
  }

  public abstract void setViewModel(@Nullable ListenAudioViewModel viewModel);

  @Nullable
  public ListenAudioViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shorthand that supplies DataBindingUtil's default component and otherwise matches the
   * four-argument form.
   */
  @NonNull
  public static FragmentAudioListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioListenBinding>inflateInternal(inflater, R.layout.fragment_audio_listen, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static FragmentAudioListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioListenBinding>inflateInternal(inflater, R.layout.fragment_audio_listen, null, false, component);
  }

  /**
   * The lookup is keyed on the fragment_audio_listen layout id, so the view must come from that
   * layout.
   */
  public static FragmentAudioListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioListenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioListenBinding)bind(component, view, R.layout.fragment_audio_listen);
  }
}
