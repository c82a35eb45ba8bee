{"variant":{"w":320,"h":480},"views":[{"name": "pnlsplash", "type": "Panel", "parent": "activity", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#FFFEC45D"},
{"name": "lblsplash", "type": "Label", "parent": "pnlsplash", "left": 60, "top": 200, "width": 200, "height": 60, "text": "اجاره", "textSize": 32, "textColor": "#FFFFFFFF", "gravity": 17}]}
