/*
 * JNI side of com.galtebex.audiomaster.jni.AMLameJNI: encodes the merged PCM file that
 * AMByteToShort writes (16-bit mono samples, high byte first) to MP3 with LAME.
 * The encoder lives from initEncoder to destroyEncoder.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <lame/lame.h>

#define SAMPLES_PER_READ 8192

static lame_global_flags *lame = NULL;

JNIEXPORT jstring JNICALL Java_com_galtebex_audiomaster_jni_AMLameJNI_getVersionString(JNIEnv *env, jobject obj)
{
	return (*env)->NewStringUTF(env, get_lame_version());
}

/*
 * inSampleRate: the recording's rate, also the MP3's rate
 * inChannelNum: 1 mono, 2 stereo (the mono samples go to both channels)
 * outBitRate: kbit/s, constant bit rate (LAME takes the nearest its MPEG version allows)
 * mode: LAME's MPEG_mode (0 stereo, 3 mono)
 * quality: 0 best ... 9 worst
 */
JNIEXPORT void JNICALL Java_com_galtebex_audiomaster_jni_AMLameJNI_initEncoder(JNIEnv *env, jobject obj,
		jint inSampleRate, jint inChannelNum, jint outBitRate, jint mode, jint quality)
{
	if (lame != NULL) {
		lame_close(lame);
	}
	lame = lame_init();
	lame_set_in_samplerate(lame, inSampleRate);
	lame_set_out_samplerate(lame, inSampleRate);
	lame_set_num_channels(lame, inChannelNum);
	lame_set_brate(lame, outBitRate);
	lame_set_mode(lame, (MPEG_mode) mode);
	lame_set_quality(lame, quality);
	/* no Xing/Info frame: the file starts with the first audio frame */
	lame_set_bWriteVbrTag(lame, 0);
	lame_init_params(lame);
}

/*
 * Returns the number of MP3 bytes written, or -1 when a file cannot be opened.
 */
JNIEXPORT jint JNICALL Java_com_galtebex_audiomaster_jni_AMLameJNI_encodeFile(JNIEnv *env, jobject obj,
		jstring inFilePath, jstring outFilePath)
{
	const char *inPath = (*env)->GetStringUTFChars(env, inFilePath, NULL);
	const char *outPath = (*env)->GetStringUTFChars(env, outFilePath, NULL);
	FILE *in = fopen(inPath, "rb");
	FILE *out = fopen(outPath, "wb");
	(*env)->ReleaseStringUTFChars(env, inFilePath, inPath);
	(*env)->ReleaseStringUTFChars(env, outFilePath, outPath);
	if (in == NULL || out == NULL) {
		if (in != NULL) {
			fclose(in);
		}
		if (out != NULL) {
			fclose(out);
		}
		return -1;
	}

	unsigned char bytes[SAMPLES_PER_READ * 2];
	short pcm[SAMPLES_PER_READ];
	int mp3Size = (int) (1.25 * SAMPLES_PER_READ) + 7200;
	unsigned char *mp3 = (unsigned char *) malloc(mp3Size);
	int total = 0;
	size_t read;
	int encoded;

	while ((read = fread(bytes, 1, sizeof(bytes), in)) > 1) {
		int samples = (int) (read / 2);
		int i;
		for (i = 0; i < samples; i++) {
			pcm[i] = (short) ((bytes[2 * i] << 8) | bytes[2 * i + 1]);
		}
		/* the right buffer is read only in stereo, where it repeats the mono samples */
		encoded = lame_encode_buffer(lame, pcm, pcm, samples, mp3, mp3Size);
		if (encoded > 0) {
			fwrite(mp3, 1, encoded, out);
			total += encoded;
		}
	}
	encoded = lame_encode_flush(lame, mp3, mp3Size);
	if (encoded > 0) {
		fwrite(mp3, 1, encoded, out);
		total += encoded;
	}

	free(mp3);
	fclose(in);
	fclose(out);
	return total;
}

JNIEXPORT void JNICALL Java_com_galtebex_audiomaster_jni_AMLameJNI_destroyEncoder(JNIEnv *env, jobject obj)
{
	if (lame != NULL) {
		lame_close(lame);
		lame = NULL;
	}
}
