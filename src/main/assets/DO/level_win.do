count 40
life 1500
speed 220
size 0.4
color #FFFFFF
