package tv.danmaku.ijk.media.muduplayer;

/**
 * Stand-in for the player interface of the engine library (the maker's own build of
 * ijkplayer, a native player core that is not served anywhere).
 */
public interface IMediaPlayer {
}
