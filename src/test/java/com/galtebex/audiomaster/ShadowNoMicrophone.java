package com.galtebex.audiomaster;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-side host: a device whose microphone takes no recording setting at all. */
@Implements(AudioRecord.class)
public class ShadowNoMicrophone {

	@Implementation
	protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
		return 0;
	}
}
