package arp.com.adok;

import org.robolectric.annotation.Config;

/** Every ADokUtils job against the ADok server stand-in, as the example drives them (its asserts are the checks). */
@Config(sdk = 35)
public class AdokUtilsTest extends arp.com.adok.example.AdokExample {
}
