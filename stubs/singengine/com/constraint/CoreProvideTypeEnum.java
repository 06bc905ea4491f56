// Stand-in for the speech-evaluation SDK's CoreProvideTypeEnum (not served): where the engine's
// scoring is provided. The app asks for the cloud; the stand-in then needs the device to be
// online when it evaluates (see BaseSingEngine), and scores the recording on the device itself.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
