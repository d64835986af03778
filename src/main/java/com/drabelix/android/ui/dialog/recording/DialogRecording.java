/*
 * Runs a full-screen recording dialog that captures microphone audio into numbered AAC segment
 * files, plays them back one after another, and merges them into a single file before saving.
 * View-model events drive the flow. Start and resume go to startRecording, and pause goes to
 * stopRecording, which finishes the current file and appends it to recordingSegments. Each resume
 * opens a new segment_N.m4a in the same session folder. On save, mergeAudioSegments stops any live
 * recording and remuxes all segments with MediaMuxer, or copies the largest one if that fails;
 * calculateTotalDuration then sums the segment lengths, and both results go into the view model's
 * VoiceBean before performSave.
 */
package com.drabelix.android.ui.dialog.recording;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.databinding.DialogRecordingBinding;
import com.drabelix.android.utils.AsyncPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseDialogFragment;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DialogRecording extends BaseDialogFragment<DialogRecordingBinding, RecordingViewModel> {

    private static final String TAG = "DialogRecording";

    /**
     * Created fresh for each segment in startRecording and set back to null by releaseRecorder, so
     * it is non-null only from a start until the next release.
     */
    private MediaRecorder mediaRecorder;
    /**
     * True from a successful MediaRecorder.start until stopRecording. startRecording returns early
     * while it is set, and the timer runnable stops rescheduling itself once it clears.
     */
    private boolean isRecording = false;
    /**
     * Set by stopRecording and cleared by startRecording and reRecording. The recording observer
     * reads it to choose resumeRecording, which opens a new file, over startRecording, which
     * reuses the current path.
     */
    private boolean isPaused = false; // 标记是否暂停
    /**
     * Absolute path of the segment currently or most recently recorded. Playback, merge and
     * duration code also pick it up when it is not yet in recordingSegments.
     */
    private String recordingFilePath;
    private Handler recordHandler;
    private Runnable recordTimeRunnable;
    /**
     * Reset to zero when a new segment or session starts, while the total below keeps counting
     * across pauses and drives the on-screen time.
     */
    private int recordDurationSeconds = 0; // 当前段的录制时长
    private int totalRecordDurationSeconds = 0; // 总录制时长
    
    // 分段录制相关变量
    private List<String> recordingSegments = new ArrayList<>(); // 录音片段列表
    /**
     * Number embedded in segment file names. resumeRecording increments it before building
     * segment_N.m4a, so a session produces segment_0, segment_1 and so on.
     */
    private int currentSegmentIndex = 0; // 当前段落索引
    /**
     * Per-session folder named from the millisecond clock, so each session and each re-record
     * writes its segments and merged file into a folder of its own.
     */
    private File recordingDirectory; // 录音段落存储目录

    /**
     * Used here only for its completion listener and to be stopped on re-record and destroy;
     * segment playback goes through mediaPlayer instead.
     */
    private AsyncPlayer asyncPlayer;
    private boolean isPlaying = false;
    /**
     * Player for the segment now playing; playNextSegment replaces it with a new instance for each
     * entry in the queue.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Position in playingSegments. The completion listener increments it before chaining to the
     * next segment.
     */
    private int currentPlayingSegmentIndex = 0; // 当前播放的段落索引
    /**
     * Snapshot of the paths to play, built by startPlayback. It is null after stopPlayback, which
     * playNextSegment treats as the end of the queue.
     */
    private List<String> playingSegments; // 播放队列

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme without a title bar, set in onCreate so it is in place before
        // the dialog is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_recording;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RecordingViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoping the provider to this fragment gives the dialog its own RecordingViewModel
        // instance, built through the application-level factory.
        return ViewModelProviders.of(this, factory).get(RecordingViewModel.class);
    }

    @Override
    public void initData() {
        asyncPlayer = new AsyncPlayer("TAG");
        // completionListener is a field initializer that runs at construction, so it already
        // exists when this line runs.
        asyncPlayer.setOnCompletionListener(completionListener);
        
        // Initialize recording file paths and directories
        try {
            // Create main directory for recordings
            File mainDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ZJHH_Recordings");
            // Shared parent for all sessions under the public Music folder, created on first use
            // and reused afterwards.
            if (!mainDir.exists()) {
                mainDir.mkdirs();
            }
            
            // Create session directory for this recording
            String sessionId = "session_" + System.currentTimeMillis();
            // Session folder named session_ followed by the current millisecond clock value.
            recordingDirectory = new File(mainDir, sessionId);
            if (!recordingDirectory.exists()) {
                recordingDirectory.mkdirs();
            }
            
            // Generate initial recording file path for segment 0
            File initialSegmentFile = new File(recordingDirectory, "segment_0.m4a");
            // The segment 0 path is prepared now so the first startRecording, taking the
            // non-paused branch, has an output file.
            recordingFilePath = initialSegmentFile.getAbsolutePath();
            
            // Clear segments
            recordingSegments.clear();
            // Starts the numbering that resumeRecording increments for each new segment.
            currentSegmentIndex = 0;
            
            Log.d(TAG, "initData: Initial recording file path: " + recordingFilePath);
        } catch (Exception e) {
            // A failure only logs and shows a toast; the dialog stays open with whatever paths
            // were set before the error.
            Log.e(TAG, "initData: Error preparing recording path", e);
            ToastUtils.showShort("录音初始化失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder is stopped here only while recording; after a pause, stopRecording has
        // already released it.
        if (mediaRecorder != null && isRecording) 
        {
            try 
            {
                mediaRecorder.stop();
                mediaRecorder.release();
            }
            catch (Exception e) 
            {
                Log.e(TAG, "onDestroy: Error stopping recorder", e);
            }
        }
        
        // The segment player is stopped only while the isPlaying flag shows a playback chain in
        // progress.
        if (mediaPlayer != null && isPlaying) 
        {
            try 
            {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            catch (Exception e) 
            {
                Log.e(TAG, "onDestroy: Error stopping player", e);
            }
        }
        
        if (recordHandler != null && recordTimeRunnable != null) 
        {
            // Removing the timer callback stops the per-second runnable from updating the view
            // model after teardown.
            recordHandler.removeCallbacks(recordTimeRunnable);
        }
        asyncPlayer.stop();
        Messenger.getDefault().unregister(viewModel);
    }

    @Override
    public void initViewObservable() {
        // One event serves both start and resume. isPaused, set by stopRecording, decides whether
        // a new segment file is opened first.
        viewModel.uc.recording.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (isPaused) 
                {
                    // 恢复录音：创建新的分段文件
                    resumeRecording();
                }
                else 
                {
                    // 开始录音：写入当前分段文件
                    startRecording();
                }
            }
        });
        viewModel.uc.pause.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Pausing finishes the current segment file; it does nothing when no recorder is
                // live.
                stopRecording(); 
            }
        });
        viewModel.uc.reRecording.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Stopping first finishes and releases the live recorder. Its segment goes into
                // the old list, which is cleared below.
                if (isRecording) 
                {
                    stopRecording();
                }
                
                asyncPlayer.stop();
                viewModel.isPlayVoice.set(false);
                // Clearing isPaused means the next recording event calls startRecording directly
                // against the new segment_0 path.
                isPaused = false;
                recordDurationSeconds = 0;
                totalRecordDurationSeconds = 0;
                viewModel.hasRecording.set(false);
                viewModel.voiceLength.set("00:00:00");
                
                // Clear old segments and create new session
                recordingSegments.clear();
                currentSegmentIndex = 0;
                
                try 
                {
                    // Create new session directory
                    File mainDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ZJHH_Recordings");
                    String sessionId = "session_" + System.currentTimeMillis();
                    // Only the session folder is created here; the Music parent was made in
                    // initData.
                    recordingDirectory = new File(mainDir, sessionId);
                    if (!recordingDirectory.exists()) 
                    {
                        recordingDirectory.mkdirs();
                    }
                    
                    // Create new initial segment file
                    File initialSegmentFile = new File(recordingDirectory, "segment_0.m4a");
                    recordingFilePath = initialSegmentFile.getAbsolutePath();
                }
                catch (Exception e) 
                {
                    Log.e(TAG, "reRecording: Error", e);
                }
                
                // Recording restarts at once after the reset, writing the new session's segment_0.
                startRecording(); 
            }
        });
        viewModel.uc.testRecord.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean testRecord) {
                // true starts playback from the first segment, and false stops it.
                if (testRecord) 
                {
                    // 开始播放
                    startPlayback();
                }
                else 
                {
                    // 停止播放
                    stopPlayback();
                }
            }
        });
        viewModel.uc.prepareSave.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                finishRecordingAndPrepareForSave();
            }
        });
    }
    
    /**
     * 完成录音并准备保存
     */
    private void finishRecordingAndPrepareForSave() {
        // The order of steps matters. mergeAudioSegments stops any live recording first, so
        // calculateTotalDuration afterwards sees isRecording false and counts the last segment
        // too.
        try 
        {
            Log.d(TAG, "finishRecordingAndPrepareForSave: Starting");
            Log.d(TAG, "finishRecordingAndPrepareForSave: Current state - isRecording: " + isRecording + ", recordingSegments.size(): " + recordingSegments.size());
            
            // 合并所有录音段落为一个文件
            String mergedFilePath = mergeAudioSegments();
            
            // A null path means no segment existed or the merged file came out empty; nothing is
            // saved and the view model is left unchanged.
            if (mergedFilePath == null) 
            {
                Log.e(TAG, "finishRecordingAndPrepareForSave: Failed to merge audio segments");
                ToastUtils.showShort("合并录音失败");
                return;
            }
            
            // 计算总时长
            int totalDuration = calculateTotalDuration();
            
            // 更新ViewModel中的VoiceBean
            if (viewModel != null) 
            {
                // An existing VoiceBean keeps its other fields and only gets the new path and the
                // duration, in whole seconds, as a string.
                if (viewModel.voiceBean == null) 
                {
                    viewModel.voiceBean = new VoiceBean(mergedFilePath, String.valueOf(totalDuration), "");
                }
                else 
                {
                    viewModel.voiceBean.setVoicePath(mergedFilePath);
                    viewModel.voiceBean.setDuration(String.valueOf(totalDuration));
                }
                
                Log.d(TAG, "finishRecordingAndPrepareForSave: VoiceBean updated - path: " + mergedFilePath + ", duration: " + totalDuration);
            }
            
            // 延迟100毫秒后触发保存
            if (recordHandler != null) 
            {
                // recordHandler exists only after at least one startRecording. With it,
                // performSave runs 100 ms later on the main looper; without it, performSave runs
                // at once.
                recordHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 触发ViewModel的保存逻辑
                        viewModel.performSave();
                    }
                }, 100);
            }
            else 
            {
                viewModel.performSave();
            }
            
        }
        catch (Exception e) 
        {
            Log.e(TAG, "finishRecordingAndPrepareForSave: Exception", e);
            ToastUtils.showShort("准备保存失败：" + e.getMessage());
        }
    }
    
    /**
     * 开始播放录音
     */
    private boolean startPlayback() 
    {
        try 
        {
            Log.d(TAG, "startPlayback: Starting playback of multiple segments");
            
            // 构建播放队列：包括已保存的片段和当前录音文件
            Set<String> allSegments = new LinkedHashSet<>();
            // LinkedHashSet keeps recording order and drops duplicates, since stopRecording has
            // normally already put recordingFilePath into recordingSegments.
            allSegments.addAll(recordingSegments);
            
            // 如果当前未在录音且当前录音文件存在，也加入播放队列
            if (!isRecording && recordingFilePath != null && new File(recordingFilePath).exists()) 
            {
                // The current file is added only when no recorder is live, since the file is
                // finished only after MediaRecorder.stop. For example, pausing after two segments
                // gives the queue segment_0 and segment_1, and the current path is already in the
                // set.
                allSegments.add(recordingFilePath);
            }
            
            List<String> playlist = new ArrayList<>(allSegments);
            
            Log.d(TAG, "startPlayback: recordingSegments size: " + recordingSegments.size());
            Log.d(TAG, "startPlayback: recordingFilePath: " + recordingFilePath);
            Log.d(TAG, "startPlayback: isRecording: " + isRecording);
            Log.d(TAG, "startPlayback: Final playlist size: " + playlist.size());
            
            // With an empty queue the play button is reset and false is returned without touching
            // any player.
            if (playlist.isEmpty()) 
            {
                Log.w(TAG, "startPlayback: No recording segments available for playback");
                ToastUtils.showShort("没有可播放的录音内容");
                viewModel.isPlayVoice.set(false);
                return false;
            }
            
            // 停止当前播放
            if (mediaPlayer != null) 
            {
                // Stopping an earlier chain releases its player. stopPlayback also clears
                // playingSegments, so the new queue is assigned only after this call.
                stopPlayback();
            }
            
            currentPlayingSegmentIndex = 0;
            // Index and queue must be set before playNextSegment, which reads both.
            playingSegments = playlist;
            isPlaying = true;
            
            // 开始播放第一段
            return playNextSegment();
            
        }
        catch (Exception e) 
        {
            Log.e(TAG, "startPlayback: Exception", e);
            ToastUtils.showShort("播放异常：" + e.getMessage());
            viewModel.isPlayVoice.set(false);
            return false;
        }
    }
    
    /**
     * 播放下一段录音
     */
    private boolean playNextSegment() 
    {
        try 
        {
            // The chain ends at the end of the queue or after stopPlayback cleared it. The play
            // button is reset and true is returned as a normal finish.
            if (playingSegments == null || currentPlayingSegmentIndex >= playingSegments.size()) 
            {
                // 播放完成
                Log.d(TAG, "playNextSegment: All segments completed");
                isPlaying = false;
                if (viewModel != null) 
                {
                    viewModel.isPlayVoice.set(false);
                }
                return true;
            }
            
            String currentSegment = playingSegments.get(currentPlayingSegmentIndex);
            Log.d(TAG, "playNextSegment: Playing segment " + currentPlayingSegmentIndex + ": " + currentSegment);
            
            // 验证文件是否存在
            File segmentFile = new File(currentSegment);
            if (!segmentFile.exists()) 
            {
                Log.w(TAG, "playNextSegment: Segment file does not exist: " + currentSegment);
                // A missing file is skipped by recursing with the next index, so a queue of N
                // paths recurses at most N times before reaching the end check.
                currentPlayingSegmentIndex++;
                return playNextSegment(); // 尝试下一段
            }
            
            // 创建新的MediaPlayer
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(currentSegment);
            
            // 设置播放完成监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) 
                {
                    // Called when this segment ends. It releases this player and moves the chain
                    // on, so segments play back to back, each with its own MediaPlayer.
                    Log.d(TAG, "Segment " + currentPlayingSegmentIndex + " playback completed");
                    
                    // 释放当前MediaPlayer
                    try 
                    {
                        mp.release();
                    }
                    catch (Exception e) 
                    {
                        Log.e(TAG, "playNextSegment: Error releasing MediaPlayer", e);
                    }
                    
                    // 播放下一段
                    currentPlayingSegmentIndex++;
                    playNextSegment();
                }
            });
            
            // 设置错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) 
                {
                    Log.e(TAG, "MediaPlayer error during segment playback: what=" + what + ", extra=" + extra);
                    isPlaying = false;
                    if (viewModel != null) 
                    {
                        viewModel.isPlayVoice.set(false);
                    }
                    ToastUtils.showShort("播放出错");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener and the chain stops here.
                    return true;
                }
            });
            
            // 准备并开始播放
            mediaPlayer.prepare();
            // start follows a synchronous prepare, which blocks until the file is ready and throws
            // IOException if it cannot be read; that case is caught below.
            mediaPlayer.start();
            
            Log.d(TAG, "playNextSegment: Segment " + currentPlayingSegmentIndex + " started successfully");
            return true;
            
        }
        catch (IOException e) 
        {
            Log.e(TAG, "playNextSegment: IOException", e);
            ToastUtils.showShort("播放失败：" + e.getMessage());
            isPlaying = false;
            viewModel.isPlayVoice.set(false);
            return false;
        }
        catch (Exception e) 
        {
            Log.e(TAG, "playNextSegment: Exception", e);
            ToastUtils.showShort("播放异常：" + e.getMessage());
            isPlaying = false;
            viewModel.isPlayVoice.set(false);
            return false;
        }
    }
    
    /**
     * 停止播放
     */
    private boolean stopPlayback() 
    {
        try 
        {
            Log.d(TAG, "stopPlayback: Stopping playback");
            
            // Queue state is cleared first, so any later playNextSegment call treats playback as
            // finished.
            isPlaying = false;
            currentPlayingSegmentIndex = 0;
            playingSegments = null;
            
            if (mediaPlayer != null) 
            {
                try 
                {
                    // stop is called only on a player that reports it is playing. release frees it
                    // either way, and the field is then nulled so startPlayback sees no active
                    // player.
                    if (mediaPlayer.isPlaying()) 
                    {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }
                catch (Exception e) 
                {
                    Log.e(TAG, "stopPlayback: Error releasing MediaPlayer", e);
                }
                mediaPlayer = null;
            }
            
            // 重置播放按钮状态
            if (viewModel != null) 
            {
                viewModel.isPlayVoice.set(false);
            }
            
            Log.d(TAG, "stopPlayback: Playback stopped successfully");
            return true;
            
        }
        catch (Exception e) 
        {
            Log.e(TAG, "stopPlayback: Exception", e);
            return false;
        }
    }
    
    /**
     * 合并所有录音段落为一个文件
     */
    private String mergeAudioSegments() 
    {
        try 
        {
            Log.d(TAG, "mergeAudioSegments: Starting to merge audio segments");
            Log.d(TAG, "mergeAudioSegments: Current state - isRecording: " + isRecording + ", recordingSegments.size(): " + recordingSegments.size());
            
            // 强制保存当前正在录制的段落（如果有）
            if (isRecording && recordingFilePath != null) 
            {
                Log.d(TAG, "mergeAudioSegments: Force saving current recording segment");
                // Stopping a live recording finishes its file and adds it to recordingSegments, so
                // the merge never reads a file that is still being written.
                stopRecording();
            }
            
            // 确保我们有所有需要合并的段落
            List<String> allSegments = new ArrayList<>(recordingSegments);
            
            // 如果当前有录音文件但没有在segments中，也添加进来
            if (recordingFilePath != null && new File(recordingFilePath).exists()) 
            {
                // The loop keeps the current path from being added twice. It covers a file that
                // exists on disk but was never added by stopRecording.
                boolean alreadyInSegments = false;
                for (String segment : allSegments) 
                {
                    if (segment.equals(recordingFilePath)) 
                    {
                        alreadyInSegments = true;
                        break;
                    }
                }
                if (!alreadyInSegments) 
                {
                    allSegments.add(recordingFilePath);
                    Log.d(TAG, "mergeAudioSegments: Added current recording file to merge list");
                }
            }
            
            Log.d(TAG, "mergeAudioSegments: Total segments to merge: " + allSegments.size());
            
            if (allSegments.isEmpty()) 
            {
                // With no paths at all there is nothing to write, so null is returned before any
                // output file is created.
                Log.w(TAG, "mergeAudioSegments: No segments to merge");
                return null;
            }
            
            // 创建合并后的文件路径
            File mergedFile = new File(recordingDirectory, "merged_recording.m4a");
            // Fixed name in the session folder, next to the segment files.
            String mergedFilePath = mergedFile.getAbsolutePath();
            
            Log.d(TAG, "mergeAudioSegments: Merging " + allSegments.size() + " segments to: " + mergedFilePath);
            
            // 首先尝试使用MediaMuxer来合并音频
            boolean muxerSuccess = false;
            
            try {
                // The muxer writes one MPEG-4 audio track. presentationTimeUs carries the running
                // end time from each segment into the next.
                MediaMuxer mediaMuxer = new MediaMuxer(mergedFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int outputAudioTrackIndex = -1;
                long presentationTimeUs = 0;
                
                for (int i = 0; i < allSegments.size(); i++) 
                {
                    String segmentPath = allSegments.get(i);
                    File segmentFile = new File(segmentPath);
                    if (!segmentFile.exists() || segmentFile.length() == 0) 
                    {
                        // Missing or zero-length segments are skipped, such as a recorder stopped
                        // before it wrote any data.
                        Log.w(TAG, "mergeAudioSegments: Skipping invalid segment: " + segmentPath);
                        continue;
                    }
                    
                    Log.d(TAG, "mergeAudioSegments: Processing segment " + i + ": " + segmentPath);
                    
                    MediaExtractor extractor = new MediaExtractor();
                    extractor.setDataSource(segmentPath);
                    
                    // 找到音频轨道
                    int audioTrackIndex = -1;
                    for (int j = 0; j < extractor.getTrackCount(); j++) 
                    {
                        MediaFormat trackFormat = extractor.getTrackFormat(j);
                        String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                        // Only the first audio track of each segment is copied.
                        if (mime.startsWith("audio/")) 
                        {
                            audioTrackIndex = j;
                            extractor.selectTrack(audioTrackIndex);
                            
                            // The output track is added from the first segment that has audio, and
                            // the muxer is started once. Later segments write into the same track,
                            // so they need its format; every segment here comes from the same
                            // MediaRecorder settings.
                            if (outputAudioTrackIndex == -1) 
                            {
                                // 第一次添加轨道
                                outputAudioTrackIndex = mediaMuxer.addTrack(trackFormat);
                                mediaMuxer.start();
                            }
                            break;
                        }
                    }
                    
                    if (audioTrackIndex == -1) 
                    {
                        // A segment without an audio track is released and skipped without moving
                        // the running time.
                        Log.w(TAG, "mergeAudioSegments: No audio track found in segment: " + segmentPath);
                        extractor.release();
                        continue;
                    }
                    
                    // 定义BufferInfo用于读取数据
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // One buffer is reused for every sample of this segment; readSampleData fills
                    // it from offset 0.
                    ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024); // 1MB buffer
                    // Every sample's timestamp in this segment is shifted by the point where the
                    // previous segment ended.
                    long segmentStartUs = presentationTimeUs;
                    long previousSampleUs = -1;
                    
                    // 复制样本数据
                    while (true) 
                    {
                        int sampleSize = extractor.readSampleData(buffer, 0);
                        // A negative size means the extractor has no more samples for the selected
                        // track.
                        if (sampleSize < 0) 
                        {
                            break; // 没有更多样本
                        }
                        
                        bufferInfo.offset = 0;
                        bufferInfo.size = sampleSize;
                        long sampleTimeUs = extractor.getSampleTime();
                        // Output time is the segment's start plus the sample's own time within its
                        // file.
                        bufferInfo.presentationTimeUs = segmentStartUs + sampleTimeUs;
                        bufferInfo.flags = extractor.getSampleFlags();
                        
                        mediaMuxer.writeSampleData(outputAudioTrackIndex, buffer, bufferInfo);
                        extractor.advance();
                        
                        // 更新时间戳（使用样本的实际时间，下一段从最后一帧之后开始）
                        long frameUs = previousSampleUs >= 0 ? sampleTimeUs - previousSampleUs : 0;
                        previousSampleUs = sampleTimeUs;
                        // The running time becomes this sample's output time plus its gap from the
                        // previous sample, which estimates where the next frame starts. For
                        // example, samples at 0, 23220 and 46440 µs in segment 0 leave
                        // presentationTimeUs at 46440 + 23220 = 69660, so segment 1's first sample
                        // lands at 69660.
                        presentationTimeUs = bufferInfo.presentationTimeUs + frameUs;
                    }
                    
                    extractor.release();
                }
                
                // The muxer was started only if some segment supplied an audio track, and only
                // then may stop be called. Otherwise muxerSuccess stays false and the fallback
                // runs.
                if (outputAudioTrackIndex != -1) 
                {
                    mediaMuxer.stop();
                    mediaMuxer.release();
                    muxerSuccess = true;
                    Log.d(TAG, "mergeAudioSegments: Successfully merged using MediaMuxer");
                }
                
            }
            catch (Exception e) 
            {
                // Any muxer or extractor error ends up here and switches to the fallback below.
                Log.w(TAG, "mergeAudioSegments: MediaMuxer failed, falling back to simple copy", e);
            }
            
            // 如果MediaMuxer失败，使用简单的文件复制（选择最大的段落）
            if (!muxerSuccess) 
            {
                // The fallback keeps a single segment. The largest non-empty file is copied whole
                // as the merged output, and the other segments are not in it.
                Log.d(TAG, "mergeAudioSegments: Using fallback - finding largest segment");
                
                String largestSegment = null;
                long largestSize = 0;
                
                for (String segmentPath : allSegments) 
                {
                    File segmentFile = new File(segmentPath);
                    if (segmentFile.exists() && segmentFile.length() > 0) 
                    {
                        if (segmentFile.length() > largestSize) 
                        {
                            largestSize = segmentFile.length();
                            largestSegment = segmentPath;
                        }
                    }
                }
                
                if (largestSegment != null) 
                {
                    // 复制最大的段落文件
                    try 
                    {
                        // REPLACE_EXISTING overwrites whatever the muxer may have left at the same
                        // path.
                        Files.copy(Paths.get(largestSegment), Paths.get(mergedFilePath), StandardCopyOption.REPLACE_EXISTING);
                        Log.d(TAG, "mergeAudioSegments: Fallback - used largest segment");
                    }
                    catch (Exception e) 
                    {
                        Log.e(TAG, "mergeAudioSegments: Fallback copy failed", e);
                        return null;
                    }
                }
                else 
                {
                    Log.e(TAG, "mergeAudioSegments: No valid segments found for fallback");
                    return null;
                }
            }
            
            // 验证合并后的文件
            File finalFile = new File(mergedFilePath);
            // This check covers both paths: the merged path is returned only if a non-empty file
            // exists there.
            if (finalFile.exists() && finalFile.length() > 0) 
            {
                Log.d(TAG, "mergeAudioSegments: Successfully merged to: " + mergedFilePath);
                return mergedFilePath;
            }
            else 
            {
                Log.e(TAG, "mergeAudioSegments: Merged file is empty or does not exist");
                return null;
            }
            
        }
        catch (Exception e) 
        {
            Log.e(TAG, "mergeAudioSegments: Exception", e);
            ToastUtils.showShort("合并音频失败：" + e.getMessage());
            return null;
        }
    }
    
    /**
     * 计算所有段落的总时长
     */
    private int calculateTotalDuration() 
    {
        try 
        {
            Log.d(TAG, "calculateTotalDuration: Calculating total duration");
            
            // 确保包括当前段落在内的所有段落
            List<String> allSegments = new ArrayList<>(recordingSegments);
            
            // The current file counts only when no recorder is live and it is not yet listed.
            // After a merge it has normally been listed by stopRecording already.
            if (recordingFilePath != null && new File(recordingFilePath).exists()) 
            {
                if (!isRecording && !allSegments.contains(recordingFilePath)) 
                {
                    allSegments.add(recordingFilePath);
                }
            }
            
            int totalDurationMs = 0;
            
            for (String segmentPath : allSegments) 
            {
                try 
                {
                    // A throwaway MediaPlayer is prepared for each segment just to read its length
                    // in milliseconds. A segment that fails to open adds nothing to the total.
                    MediaPlayer tempPlayer = new MediaPlayer();
                    tempPlayer.setDataSource(segmentPath);
                    tempPlayer.prepare();
                    int segmentDurationMs = tempPlayer.getDuration();
                    tempPlayer.release();
                    
                    totalDurationMs += segmentDurationMs;
                    
                    Log.d(TAG, "calculateTotalDuration: Segment " + segmentPath + " duration: " + segmentDurationMs + "ms");
                    
                }
                catch (Exception e) 
                {
                    Log.w(TAG, "calculateTotalDuration: Failed to get duration for segment: " + segmentPath, e);
                }
            }
            
            // Integer division truncates. Segments of 1500 ms and 2700 ms give 4200 ms, which
            // becomes 4 seconds.
            int totalDurationSeconds = totalDurationMs / 1000;
            Log.d(TAG, "calculateTotalDuration: Total duration: " + totalDurationSeconds + " seconds");
            
            return totalDurationSeconds;
            
        }
        catch (Exception e) 
        {
            Log.e(TAG, "calculateTotalDuration: Exception", e);
            return totalRecordDurationSeconds; // 如果计算失败，返回当前记录时长
        }
    }

    /**
     * Listener attached to asyncPlayer in initData; when that player finishes, it resets the play
     * button.
     */
    private AsyncPlayer.OnCompletionListener completionListener = new AsyncPlayer.OnCompletionListener(){
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) 
        {
            // 播放完成时重置播放按钮状态
            viewModel.isPlayVoice.set(false);
        }
    };

    private void startRecording() 
    {
        try {
            // This guard keeps a second start from creating another recorder while one is live.
            if (isRecording) {
                return;
            }
            
            String state = Environment.getExternalStorageState();
            // Recording needs mounted external storage because the segment files live under the
            // public Music folder.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                ToastUtils.showShort("存储设备未就绪，无法录音");
                return;
            }
            
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder and output
            // file, before prepare and start. Calling these in a different order throws
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Writes to whichever path is current: segment_0 for a fresh session, or the new
            // segment_N set by resumeRecording.
            mediaRecorder.setOutputFile(recordingFilePath);
            
            mediaRecorder.prepare();
            mediaRecorder.start();
            
            // The flags are set only after start succeeds, so a failed start leaves isPaused as it
            // was.
            isRecording = true;
            isPaused = false;
            viewModel.isRecording.set(true);
            
            // Initialize recording time display
            if (recordHandler == null) {
                // The handler is created once on the main looper and reused for the timer and the
                // delayed save.
                recordHandler = new Handler(Looper.getMainLooper());
            }
            
            recordTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick adds one second to both counters, shows the total and reschedules
                    // itself. For example, a total of 75 becomes mediaTime(75000), which gives
                    // 00:01:15. Once isRecording is false the runnable stops rescheduling.
                    if (isRecording) {
                        recordDurationSeconds++;
                        totalRecordDurationSeconds++;
                        viewModel.voiceLength.set(mediaTime(totalRecordDurationSeconds * 1000));
                        recordHandler.postDelayed(this, 1000);
                    }
                }
            };
            recordHandler.post(recordTimeRunnable);
            
            Log.d(TAG, "Recording started: " + recordingFilePath);
            
        } catch (IOException e) {
            Log.e(TAG, "startRecording: IOException", e);
            ToastUtils.showShort("录音器准备失败");
            // On failure the partly built recorder is released and the UI flag cleared.
            // isRecording is still false, so a later event can try again.
            releaseRecorder();
            viewModel.isRecording.set(false);
        } catch (Exception e) {
            Log.e(TAG, "startRecording: Exception", e);
            ToastUtils.showShort("开始录音失败");
            releaseRecorder();
            viewModel.isRecording.set(false);
        }
    }
    
    /**
     * 恢复录音
     */
    private void resumeRecording() 
    {
        try 
        {
            // This runs only from a paused state with no live recorder and a session folder;
            // otherwise it only logs a warning.
            if (isPaused && !isRecording && recordingDirectory != null) 
            {
                // 创建新的段落文件
                currentSegmentIndex++;
                // Each resume opens the next numbered file. After segment_0 and segment_1,
                // currentSegmentIndex goes from 1 to 2 and the new file is segment_2.m4a; earlier
                // files stay for merging.
                File newSegmentFile = new File(recordingDirectory, "segment_" + currentSegmentIndex + ".m4a");
                recordingFilePath = newSegmentFile.getAbsolutePath();
                
                Log.d(TAG, "resumeRecording: New segment path: " + recordingFilePath);
                
                // 重置段落录制时长
                recordDurationSeconds = 0;
                
                // 开始录音
                startRecording();
            }
            else 
            {
                Log.w(TAG, "resumeRecording: Not in paused state or already recording");
            }
        }
        catch (Exception e) 
        {
            Log.e(TAG, "resumeRecording: Error", e);
            ToastUtils.showShort("继续录音失败");
        }
    }

    private void stopRecording() 
    {
        try 
        {
            // This does nothing unless a recorder is live, so repeated pause events change
            // nothing.
            if (isRecording && mediaRecorder != null) 
            {
                // stop finishes the file. If it throws, the catch below releases the recorder and
                // still switches to the paused state, but without adding this segment to the list.
                mediaRecorder.stop();
                releaseRecorder();
                
                isRecording = false;
                // isPaused makes the next recording event take the resume path with a new segment
                // file.
                isPaused = true;
                viewModel.isRecording.set(false);
                viewModel.hasRecording.set(true);
                
                // 将当前录制的段落添加到段落列表中（如果还没有添加）
                if (!recordingSegments.contains(recordingFilePath) && new File(recordingFilePath).exists()) 
                {
                    // The segment is appended only if its file exists and is not yet listed, so
                    // the list order follows recording order.
                    recordingSegments.add(recordingFilePath);
                    Log.d(TAG, "stopRecording: Added current recording to segments: " + recordingFilePath);
                }
                
                // Stop recording time counter but don't reset the total
                if (recordHandler != null && recordTimeRunnable != null) 
                {
                    // Only the ticking stops. totalRecordDurationSeconds keeps its value, so the
                    // display continues from there on resume.
                    recordHandler.removeCallbacks(recordTimeRunnable);
                }
                
                Log.d(TAG, "stopRecording: Recording paused successfully, total segments: " + recordingSegments.size());
            }
        }
        catch (Exception e) 
        {
            Log.e(TAG, "stopRecording: Exception", e);
            releaseRecorder();
            isRecording = false;
            isPaused = true;
            viewModel.isRecording.set(false);
            viewModel.hasRecording.set(true);
        }
    }

    private void releaseRecorder() 
    {
        try 
        {
            if (mediaRecorder != null) 
            {
                // Nulling after release lets the null checks elsewhere tell that no recorder is
                // held. This runs both after a normal stop and after any failure.
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        catch (Exception e) 
        {
            Log.e(TAG, "releaseRecorder: Exception", e);
        }
    }

    private String mediaTime(long time){
        StringBuffer sb = new StringBuffer();
        // Splits milliseconds into zero-padded hours, minutes and seconds. For example, 3725000 ms
        // gives hour 1, minute 2 and second 5, shown as 01:02:05. Hours are not wrapped, so 100
        // hours or more print three digits.
        long hour = time / (1000 * 3600);
        long minute = (time / (1000*60)) % 60;
        long second = (time / 1000) % 60;
        String hourString = (hour < 10) ? ("0" + hour) : ("" + hour);
        String minuteString = (minute < 10 ? "0" + minute : "" + minute);
        String secondString = (second < 10 ? "0" + second : "" + second);
        sb.append(hourString).append(":").append(minuteString).append(":").append(secondString);
        return sb.toString();
    }
}
