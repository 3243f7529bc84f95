package com.google.android.exoplayer2.source.dash;

import java.util.List;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.analytics.PlayerId;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

import adaptation.AdaptationSet;

import manifest.DashManifest;

public interface a_2 extends ChunkSource {
    // Replaces the playback manifest used by this source.
    void c(ExoTrackSelection newPlaybackManifest);

    // Switches to a new DASH manifest and the given period within it.
    void e(DashManifest newDashManifest, int periodIndex);

    // Creates instances of this source.
    interface a_3 {
        /**
         * The periodIndex passed here names a period inside newDashManifest. A later call to e can
         * replace both the manifest and the period.
         */
        a_2 a(LoaderErrorThrower manifestDataSource, DashManifest newDashManifest,
                AdaptationSet adaptationSet, int periodIndex, int[] adaptationSetIndices,
                ExoTrackSelection playbackManifest, int downloadedChunkCount, long absountDownloadedSizeBytes, boolean deferChunks,
                List<Format> closedCaptionFormats, d_2.c_2 eventListener, TransferListener eventDispatcher,
                PlayerId trackSelector);
    }
}
