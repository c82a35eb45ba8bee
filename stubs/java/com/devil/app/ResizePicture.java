// Stand-in for the com.devil.app ResizePicture library: addcatgory only creates an instance, no member is called.
package com.devil.app;

public class ResizePicture {
}
