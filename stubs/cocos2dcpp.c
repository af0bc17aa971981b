/* Stand-in for the native Cocos2d-x game library libcocos2dcpp.so: it holds no game, so that
   Dn's System.loadLibrary("cocos2dcpp") succeeds on any machine. */
int cocos2dcpp_stand_in;
