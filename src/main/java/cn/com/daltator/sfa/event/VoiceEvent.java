package cn.com.daltator.sfa.event;

/**
 * VoiceEvent
 */
public class VoiceEvent {
}
