#!/usr/bin/perl
# aapt v1 knows no navigation type: the graphs are compiled as xml resources. This adds
# R.navigation to the app's R.java with the same ids, so R.navigation.x compiles.
use strict; use warnings;
my $file = shift;
local $/; open my $f, '<', $file or die; my $s = <$f>; close $f;
exit 0 if $s =~ /class navigation/;
my ($xml) = $s =~ /public static final class xml \{(.*?)\}/s or die "no R.xml";
my @nav = grep { /\b(main_nav|dashboard_main_nav|dashboard_nav)\b/ } split /\n/, $xml;
$s =~ s/\}\s*\z/    public static final class navigation {\n@{[join "\n", @nav]}\n    }\n}\n/;
open $f, '>', $file or die; print $f $s; close $f;
