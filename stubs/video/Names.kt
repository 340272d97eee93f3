// The readable name the meeting handlers use for the Chime SDK tile state stand-in in v0.
package video

typealias VideoTileState = v0.m_2
