package com.renbevo.video.downloader.tubemate.tigaseptembersatu.playerservice;

/**
 * Constants of the music player, shared by the parts that talk to it.
 */
public interface IMusicConstant {
}
