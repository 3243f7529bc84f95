package com.google.android.exoplayer2.source.dash;

import java.util.List;

import playback.PlaybackManifest;

import format.Format;

import data.DataSource;
import data.EventDispatcher;

import selection.TrackSelector;

import chunk.ChunkSource;

import adaptation.AdaptationSet;

import manifest.DashManifest;

public interface a_2 extends ChunkSource {
    // Replaces the playback manifest used by this source.
    void c(PlaybackManifest newPlaybackManifest);

    // Switches to a new DASH manifest and the given period within it.
    void e(DashManifest newDashManifest, int periodIndex);

    // Creates instances of this source.
    interface a_3 {
        /**
         * The periodIndex passed here names a period inside newDashManifest. A later call to e can
         * replace both the manifest and the period.
         */
        a_2 a(DataSource manifestDataSource, DashManifest newDashManifest,
                AdaptationSet adaptationSet, int periodIndex, int[] adaptationSetIndices,
                PlaybackManifest playbackManifest, int downloadedChunkCount, long absountDownloadedSizeBytes, boolean deferChunks,
                List<Format> closedCaptionFormats, d_2.c_2 eventListener, EventDispatcher eventDispatcher,
                TrackSelector trackSelector);
    }
}
