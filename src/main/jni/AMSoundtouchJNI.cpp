/*
 * JNI side of com.galtebex.audiomaster.jni.AMSoundtouchJNI: changes the tempo, pitch and rate of
 * 16-bit mono samples with SoundTouch.
 */
#include <jni.h>
#include <string>
#include <vector>
#include "SoundTouch.h"

using namespace soundtouch;

#define SAMPLES_PER_RECEIVE 4096

/*
 * Returns text followed by SoundTouch's version, e.g. "soundtouch版本：2.3.2".
 */
extern "C" JNIEXPORT jstring JNICALL Java_com_galtebex_audiomaster_jni_AMSoundtouchJNI_getVersionString(JNIEnv *env, jobject obj, jstring text)
{
	const char *prefix = env->GetStringUTFChars(text, NULL);
	std::string version = std::string(prefix) + SoundTouch::getVersionString();
	env->ReleaseStringUTFChars(text, prefix);
	return env->NewStringUTF(version.c_str());
}

static SAMPLETYPE toSample(jshort value)
{
#ifdef SOUNDTOUCH_INTEGER_SAMPLES
	return value;
#else
	return value / 32768.0f;
#endif
}

static jshort toShort(SAMPLETYPE value)
{
#ifdef SOUNDTOUCH_INTEGER_SAMPLES
	return value;
#else
	float v = value * 32768.0f;
	if (v > 32767.0f) {
		v = 32767.0f;
	} else if (v < -32768.0f) {
		v = -32768.0f;
	}
	return (jshort) v;
#endif
}

/*
 * Processes the first length samples of sampleArray (mono) at sampleRate and returns all the
 * samples SoundTouch gives back after a flush.
 * tempo, rate: change in percent (100 = twice as fast); pitch: change in semitones.
 */
extern "C" JNIEXPORT jshortArray JNICALL Java_com_galtebex_audiomaster_jni_AMSoundtouchJNI_changeSound(JNIEnv *env, jobject obj,
		jshortArray sampleArray, jint length, jint sampleRate, jfloat tempo, jfloat pitch, jfloat rate)
{
	SoundTouch soundTouch;
	soundTouch.setSampleRate(sampleRate);
	soundTouch.setChannels(1);
	soundTouch.setTempoChange(tempo);
	soundTouch.setPitchSemiTones(pitch);
	soundTouch.setRateChange(rate);

	std::vector<SAMPLETYPE> input(length > 0 ? length : 0);
	jshort *samples = env->GetShortArrayElements(sampleArray, NULL);
	for (jint i = 0; i < length; i++) {
		input[i] = toSample(samples[i]);
	}
	env->ReleaseShortArrayElements(sampleArray, samples, JNI_ABORT);

	soundTouch.putSamples(input.data(), input.size());
	soundTouch.flush();

	std::vector<jshort> output;
	SAMPLETYPE received[SAMPLES_PER_RECEIVE];
	uint count;
	while ((count = soundTouch.receiveSamples(received, SAMPLES_PER_RECEIVE)) > 0) {
		for (uint i = 0; i < count; i++) {
			output.push_back(toShort(received[i]));
		}
	}

	jshortArray result = env->NewShortArray(output.size());
	env->SetShortArrayRegion(result, 0, output.size(), output.data());
	return result;
}
